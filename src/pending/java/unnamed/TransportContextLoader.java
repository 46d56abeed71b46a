/*
 * Gathers several unrelated small behaviours in one class. Static helpers each build a message and
 * throw a specific exception. A database function loads every transport context that at least one
 * event refers to. Alongside these are an identity double mapping, a node equivalence check, and
 * an HTTP logger that masks configured values before writing. Every helper throws, so callers use
 * them as terminal calls.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import okhttp3.logging.HttpLoggingInterceptor;

public final class TransportContextLoader implements HttpLoggingInterceptor.Logger, StoreFunction, DoubleMapper, NodeEquivalence {
    public final int kind;

    public TransportContextLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Throws with no message; like every helper below, it never returns normally.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Both lengths appear in the message: stream length 10 and content length 12 give
     * "Content-Length (12) and stream length (10) disagree".
     */
    public static void throwContentLengthMismatch(int streamLength, long contentLength) throws IOException {
        throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
    }

    /**
     * The number is appended straight after the prefix with no separator, so prefix "size=" and 3
     * yield "size=3".
     */
    public static void throwIllegalStateWithInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalArgumentPair(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Builds prefix, index, separator, size and a closing parenthesis in that order, so "index ",
     * 5, 3 and " > " give "index 5 > 3)".
     */
    public static void throwIndexOutOfBounds(String prefix, int index, int size, Object separator) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(separator).append(size).append(')').toString());
    }

    public static void throwIllegalStateTriple(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalStateQuad(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * Wraps the cause so that its stack trace is kept alongside the composed message.
     */
    public static void throwRuntimeWithValue(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Mutates the caller's builder. The second int is appended as a single char rather than as
     * digits.
     */
    public static void throwIllegalArgumentIntChar(StringBuilder builder, int value, int character) {
        builder.append(value);
        builder.append((char) character);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Also appends to the caller's builder before throwing.
     */
    public static void throwIllegalArgumentAppended(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStatePair(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalArgumentValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwIllegalArgumentTriple(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentJoined(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Ends the message with a full stop after the value.
     */
    public static void throwIllegalArgumentSentence(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append('.').toString());
    }

    public static void throwIllegalArgumentOf(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateOf(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Runs a distinct join of transport_contexts with events, so each context that at least one
     * event refers to is returned once. If no rows match, the result is an empty list.
     */
    @Override
    public Object apply(Object db) {
        Cursor cursor = ((SQLiteDatabase) db).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        ArrayList contexts;
        try {
            contexts = new ArrayList<>();
            // Each row fills a new builder from columns 1 to 3 by position, so the SELECT column
            // order must stay as written.
            while (cursor.moveToNext()) {
                ChartViewModel builder = EventContext.builder();
                builder.setBackendName(cursor.getString(1));
                builder.priority = PriorityCodec.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text. A null column stays null instead of being
                // decoded, and flag 0 selects the default decoder.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                contexts.add(builder.build());
            }
        } finally {
            // Closing in finally releases the cursor even if decoding or building a context
            // throws.
            cursor.close();
        }
        return contexts;
    }

    /**
     * Identity mapping, so 2.5 maps to 2.5.
     */
    @Override
    public double map(double value) {
        return value;
    }

    /**
     * Delegates entirely to the first node's isSameAs, so the first node must not be null.
     */
    @Override
    public boolean areEquivalent(TreeNode first, TreeNode second) {
        return first.isSameAs(second);
    }

    /**
     * Builds the values to mask by passing the local array through a filtering sequence and a
     * transforming iterator into a list, then sorts that list with the comparator.
     */
    @Override
    public void log(String message) {
        String[] sensitiveValues = {"YOUR_API_KEY_1", "YOUR_API_KEY_2"};
        int index = 0;
        ArraySequence sequence = new ArraySequence(0, sensitiveValues);
        DispatchFunction dispatchFunction = new DispatchFunction(29);
        IteratorProvider filtered = new FilteringSequence(sequence, true, dispatchFunction);
        MultiActionFunction multiActionFunction = new MultiActionFunction(29);
        ComparatorLambda comparator = new ComparatorLambda(11);
        ArrayList values = new ArrayList<>();
        BaseIterator iterator = new TransformingIterator(filtered.iterator(), multiActionFunction);
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        // Replacement runs in sorted order, so when one value contains another, the comparator
        // decides which one is masked first.
        CollectionUtils.sortWith(values, comparator);
        int size = values.size();
        // Masks every configured value inside the message.
        while (index < size) {
            Object value = values.get(index);
            index++;
            message = StringAffixKt.replaceAll(message, (String) value, "<redacted>");
        }
        // Only the rewritten message is handed to the default logger; the incoming text is not
        // written here.
        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }
}
