/*
 * Collects shared static state and many unrelated helpers. A static initializer builds constant
 * ComposableLambda instances and lock objects, and some static Boolean fields cache device feature
 * lookups after their first query. Among the helpers: job lookups in a coroutine context, Cursor
 * column resolution, a cached locale list, ellipsis offsets for Android text layouts, two floats
 * packed into a long, whole-file reading, chunked charset writing, and text-range shifting after a
 * deletion. The remaining methods are composables using the same restart-group and change-bit
 * scheme as the screen code, with z playing the role of a keyed, remembered composable-lambda
 * factory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Build;
import android.os.LocaleList;
import android.text.Layout;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Locale;
import java.util.WeakHashMap;

public abstract class AlertComposables {

    public static CachedVector sharedState;

    public static final ComposableLambda iconLambda;
    public static final ComposableLambda actionLambda;
    public static final ComposableLambda textLambda;
    public static final ComposableLambda labelLambda;
    public static final ComposableLambda sectionLambda;
    public static final AnimationSpecHolder animationSpec;
    public static final Object nullLock;
    public static final LockHolder dispatchLock;
    public static Boolean isWatch;
    /**
     * isWatch and hasCnFeature stay null until Q first queries the package manager, and the result
     * is then reused.
     */
    public static Boolean hasCnFeature;
    public static final SpacingDefaults defaultSpacing;
    public static Boolean cachedFlagN;
    public static Boolean cachedFlagO;
    public static ValueHolder cachedValueP;
    public static ModelStore cachedValueQ;
    public static Compositor cachedValueR;

    public static final Object lock;

    static {
        // Each ComposableLambda is built once with a fixed key and tracking off, and every
        // composition shares it.
        ConstantLambda q = new ConstantLambda(0);
        iconLambda = new ComposableLambda(-236129099, q, false);
        ConstantLambda q1 = new ConstantLambda(1);
        actionLambda = new ComposableLambda(-1052176329, q1, false);
        ComposableStringBlock k = new ComposableStringBlock(29);
        textLambda = new ComposableLambda(-1508204164, k, false);
        ConstantLambda q2 = new ConstantLambda(2);
        labelLambda = new ComposableLambda(-938724938, q2, false);
        WidgetComposableLambda r = new WidgetComposableLambda(0);
        sectionLambda = new ComposableLambda(2084167293, r, false);
        animationSpec = new AnimationSpecHolder(false);
        lock = new Object();
        nullLock = new Object();
        dispatchLock = new LockHolder(2);
        defaultSpacing = new SpacingDefaults(1008);
    }

    public static final ViewModelFactory B(Context context) {
        EmptyMarkerType nd1 = new EmptyMarkerType(0);
        context.getApplicationContext();
        // The FactoryConfig value comes from SdkHelper on API 31 and newer; older devices use 0.
        int version = Build.VERSION.SDK_INT >= 31 ? SdkHelper.a.a(context) : 0;
        FactoryConfig od1 = new FactoryConfig(version);
        ViewModelFactory factory = new ViewModelFactory(nd1, od1);
        return factory;
    }

    public static final void C(CoroutineContext ga) {
        // The job is looked up under JobKey.L; C throws tc.D() only when a job exists and its a()
        // returns false, and does nothing when the context has no job.
        CoroutineJob tc = (CoroutineJob) ga.y(JobKey.L);
        if (tc != null && !tc.a()) {
            throw tc.D();
        }
    }

    public static final int E(Cursor cursor, String s) {
        cursor.getClass();
        // The plain name is tried first, then the name wrapped in backquotes. For example, "rate"
        // tries rate, then `rate`; -1 means neither was found.
        int columnIndex = cursor.getColumnIndex(s);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int columnIndex1 = cursor.getColumnIndex("`" + s + "`");
        if (columnIndex1 >= 0) {
            return columnIndex1;
        }
        return -1;
    }

    public static final int F(Cursor cursor, String s) {
        cursor.getClass();
        int index = E(cursor, s);
        if (index >= 0) return index;
        // On a missing column, the available names are joined with ", " for the report; if
        // collecting them throws, the text stays "unknown". 0 is returned once ErrorReporter.l
        // returns.
        String s1 = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            columnNames.getClass();
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            int length = columnNames.length;
            int count = 0;
            for (int i2 = 0; i2 < length; i2++) {
                String s2 = columnNames[i2];
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) ", ");
                }
                SerializationHelper.f(builder, s2, null);
            }
            ((Appendable) builder).append((CharSequence) "");
            s1 = builder.toString();
        } catch (Exception e) {}
        ErrorReporter.l("column '", s, "' does not exist. Available columns: ", s1);
        return 0;
    }

    public static IntrinsicLocaleList G() {
        LocaleListCache cache = LocaleCacheHolder.a;
        cache.getClass();
        LocaleList list = LocaleList.getDefault();
        IntrinsicLocaleList g;
        // The cached list is rebuilt only when the default LocaleList is a different object
        // (reference comparison) or nothing is cached yet. The check and the update happen under
        // cache.h so the two cache fields change together.
        synchronized ((LockHolder) cache.h) {
            g = (IntrinsicLocaleList) cache.g;
            if (g == null || list != (LocaleList) cache.f) {
                int size = list.size();
                ArrayList list1 = new ArrayList<>(size);
                for (int i = 0; i < size; ++i) {
                    list1.add(new LocaleItem(list.get(i)));
                }
                IntrinsicLocaleList ip = new IntrinsicLocaleList(list1);
                cache.f = list;
                cache.g = ip;
                return ip;
            }
        }
        return g;
    }

    public static final float H(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        TextLayoutCache cache = TextLayoutUtils.a;
        // Only ellipsized left-to-right lines (direction 1) whose left edge is negative get a
        // non-zero result. Example: width 100, lineLeft -20, ellipsis start at x 70, ellipsis
        // width 10 gives f 90 and f1 100, so the result is 0 + 20 = 20; centre alignment halves
        // the width - f1 part.
        if (layout.getEllipsisCount(line) > 0) {
            if (layout.getParagraphDirection(line) == 1) {
                if (lineLeft < 0.0F) {
                    int lineStart = layout.getLineStart(line);
                    float f = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
                    float f1 = paint.measureText("\u2026") + f;
                    Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
                    float abs;
                    float f2;
                    if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                        abs = Math.abs(lineLeft);
                        f2 = (layout.getWidth() - f1) / 2.0F;
                    } else {
                        abs = Math.abs(lineLeft);
                        f2 = layout.getWidth() - f1;
                    }
                    return f2 + abs;
                }
            }
        }
        return 0.0F;
    }

    public static final float I(Layout layout, int line, Paint paint) {
        TextLayoutCache cache = TextLayoutUtils.a;
        // Mirrors H for right-to-left lines (direction -1) whose right edge passes the layout
        // width. Example: width 100, lineRight 120, ellipsis start at x 40, ellipsis width 10
        // gives f1 90, so the result is (100 - 120) - (100 - 90) = -30.
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == -1) {
            if (layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
                float f = layout.getLineRight(line) - primaryHorizontal;
                float f1 = paint.measureText("\u2026") + f;
                Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
                float f2;
                float f3;
                if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                    f2 = layout.getWidth() - layout.getLineRight(line);
                    f3 = (layout.getWidth() - f1) / 2.0F;
                } else {
                    f2 = layout.getWidth() - layout.getLineRight(line);
                    f3 = layout.getWidth() - f1;
                }
                return f2 - f3;
            }
        }
        return 0.0F;
    }

    public static final CoroutineJob J(CoroutineContext ga) {
        CoroutineJob tc = (CoroutineJob) ga.y(JobKey.L);
        if (tc != null) {
            return tc;
        }
        // A missing job is reported through ErrorLog.z, and null is returned if that call returns.
        ErrorLog.z(ga, "Current context doesn't contain Job in it: ");
        return null;
    }

    public static final int K(HashStorage dm1, Object o, int hash) {
        // e holds sorted hashes and f the matching keys, with g entries in use; an empty storage
        // returns -1, which is ~0.
        int size = dm1.g;
        if (size == 0) {
            return -1;
        }
        int y;
        try {
            y = NumericUtils.y(size, hash, dm1.e);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (y < 0) {
            return y;
        }
        if (Intrinsics.n(o, dm1.f[y])) {
            return y;
        }
        int i1;
        // Equal hashes can repeat, so the run is scanned forward and then backward from the hit.
        // If no key matches, ~i1 encodes the slot after the run. Example: hashes [3,5,5,7], hash
        // 5, no key match, i1 ends at 3, result ~3 = -4.
        for (i1 = y + 1; i1 < size && dm1.e[i1] == hash; ++i1) {
            if (Intrinsics.n(o, dm1.f[i1])) {
                return i1;
            }
        }
        for (int i = y - 1; i >= 0 && dm1.e[i] == hash; --i) {
            if (Intrinsics.n(o, dm1.f[i])) {
                return i;
            }
        }
        return ~i1;
    }

    public static final DisposableHandle L(CoroutineJob tc, boolean z, CancelHandlerBase yc) {
        if (tc instanceof CancellableJob) {
            // CancellableJob is handled directly; other jobs receive the handler wrapped as an
            // invoke(Throwable) reference.
            return ((CancellableJob) tc).O(z, yc);
        }
        return tc.x(yc.j(), z, new ReferenceAdapter(1, yc, CancelHandlerBase.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 5));
    }

    public static final boolean M(CoroutineContext ga) {
        CoroutineJob tc = (CoroutineJob) ga.y(JobKey.L);
        if (tc != null) {
            return tc.a();
        }
        // A context without a job counts as true.
        return true;
    }

    public static final boolean N(long l) {
        // The mask keeps the exponent bits of both packed floats, and XOR with all-ones exponents
        // makes a half zero exactly when that float is infinite or NaN. The standard zero-lane
        // test then flags any zero half, so the method returns true only when both halves are
        // finite. Example: 1.0f gives 0x3f800000 ^ 0x7f800000 = 0x40000000, not zero.
        long l1 = l & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
        return (~l1 & l1 - 4294967297L & 0x8000000080000000L) == 0L;
    }

    public static final boolean O(long l) {
        // O and P are exact complements: both clear the sign bit of each half and compare against
        // the same constant.
        return (l & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    public static final boolean P(long l) {
        return (l & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    public static boolean Q(Context context) {
        PackageManager packageManager = context.getPackageManager();

        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
        }

        boolean watch = isWatch;

        if (hasCnFeature == null) {
            hasCnFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }

        boolean hasCn = hasCnFeature;
        int version = Build.VERSION.SDK_INT;
        // The result depends on the cn.google feature together with SDK 30 or higher; both feature
        // lookups are cached in the static fields above.
        boolean ok = hasCn && version >= 30;
        return ok;
    }

    public static final long R(long a, long b, float fraction) {
        // The high 32 bits hold the first float and the low 32 the second, as r packs them. Each
        // half is interpolated on its own: a (0,10), b (10,20) at 0.5 gives (5,15).
        float f = Float.intBitsToFloat((int) (a >> 32));
        float f1 = Float.intBitsToFloat((int) (b >> 32));
        float f2 = NumericUtils.lerp(f, f1, fraction);
        float f3 = Float.intBitsToFloat((int) (a & 4294967295L));
        float f4 = Float.intBitsToFloat((int) (b & 4294967295L));
        float f5 = NumericUtils.lerp(f3, f4, fraction);
        return (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f5) & 0xFFFFFFFFL;
    }

    public static String S(File file) throws IOException {
        Charset defaultCharset = Encodings.defaultCharset;
        defaultCharset.getClass();
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), defaultCharset);
        String s;
        try {
            StringWriter writer = new StringWriter();
            char[] cs = new char[8192];
            // The file is read in 8192-char chunks until read returns -1. On any failure the
            // reader is closed quietly with the original throwable and that throwable is rethrown;
            // on success it is closed normally.
            for (int read = reader.read(cs); read >= 0; read = reader.read(cs)) {
                writer.write(cs, 0, read);
            }
            s = writer.toString();
            s.getClass();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ComposeHelpers2.closeQuietly(reader, e);
            }
        }

        reader.close();
        return s;
    }

    public static final Object T(Object o) {
        // A FailureResult is never returned: its a field goes to FailureRethrower.m; any other
        // object is returned unchanged.
        return o instanceof FailureResult ? FailureRethrower.m(((FailureResult) o).a) : o;
    }

    public static final String V(byte token) {
        String s;
        if (token == 1) {
            s = "quotation mark '\"'";
        } else if (token == 2) {
            s = "string escape sequence '\\'";
        } else if (token == 4) {
            s = "comma ','";
        } else if (token == 5) {
            s = "colon ':'";
        } else if (token == 6) {
            s = "start of the object '{'";
        } else if (token == 7) {
            s = "end of the object '}'";
        } else if (token == 8) {
            s = "start of the array '['";
        } else if (token == 9) {
            s = "end of the array ']'";
        } else if (token == 10) {
            s = "end of the input";
        } else {
            // Codes not listed (for example 0, 3 or 11) are described as "valid token", and only
            // 127 as "invalid token".
            s = token == 127 ? "invalid token" : "valid token";
        }
        return s;
    }

    public static final long W(long a, long b) {
        int e = TextRange.getMin(a);
        int d = TextRange.getMax(a);

        // Range a is adjusted for the deletion of range b. If b covers a, a collapses to b's
        // start. If a covers b, a's end shrinks by b's length: [2,10] minus [4,6] gives [2,8]. If
        // a starts inside b, a.min=5 with b=[3,7] turns [5,10] into [3,6]. Otherwise the end is
        // cut at b's start: [2,6] with [4,9] gives [2,4].
        if (TextRange.getMin(b) < TextRange.getMax(a) && TextRange.getMin(a) < TextRange.getMax(b)) {
            if (TextRange.getMin(b) <= TextRange.getMin(a) && TextRange.getMax(a) <= TextRange.getMax(b)) {
                e = TextRange.getMin(b);
                d = e;
            } else if (TextRange.getMin(a) <= TextRange.getMin(b) && TextRange.getMax(b) <= TextRange.getMax(a)) {
                int c = TextRange.getLength(b);
                d -= c;
            } else {
                int e1 = TextRange.getMin(b);
                if (e < TextRange.getMax(b) && e1 <= e) {
                    e = TextRange.getMin(b);
                    int c = TextRange.getLength(b);
                    d -= c;
                } else {
                    d = TextRange.getMin(b);
                }
            }
        } else if (d > TextRange.getMin(b)) {
            int c = TextRange.getLength(b);
            e -= c;
            c = TextRange.getLength(b);
            d -= c;
        }

        return AppUtils.packIntPair(e, d);
    }

    public static final void X(FileOutputStream stream, String s, Charset charset) {
        try {
            charset.getClass();
            // Strings under 16384 chars are encoded in one call. Longer ones are streamed through
            // an 8192-char buffer and a byte buffer sized for the worst case of 8192 chars, with
            // malformed or unmappable input replaced.
            if (s.length() < 16384) {
                byte[] bytes = s.getBytes(charset);
                bytes.getClass();
                stream.write(bytes);
                return;
            }
            CharsetEncoder encoder = charset.newEncoder();
            CodingErrorAction action = CodingErrorAction.REPLACE;
            CharsetEncoder encoder1 = encoder.onMalformedInput(action).onUnmappableCharacter(action);
            CharBuffer buffer = CharBuffer.allocate(8192);
            encoder1.getClass();
            ByteBuffer buffer1 = ByteBuffer.allocate((int) Math.ceil(encoder1.maxBytesPerChar()) * 8192);
            buffer1.getClass();
            int i = 0;
            int i2 = 0;
            while (i2 < s.length()) {
                // i is the carry-over offset, so each chunk is shortened by i to fit behind the
                // character kept from the previous pass.
                int min = Math.min(8192 - i, s.length() - i2);
                int i1 = i2 + min;
                char[] cs = buffer.array();
                cs.getClass();
                s.getChars(i2, i1, cs, i);
                ((Buffer) buffer).limit(i + min);
                boolean endOfInput = i1 == s.length();
                CoderResult result = encoder1.encode(buffer, buffer1, endOfInput);
                // Anything but underflow (for example an overflowing output buffer) is reported
                // through ErrorLog.w and ends the loop.
                if (!result.isUnderflow()) {
                    ErrorLog.w("Check failed.");
                    break;
                }
                stream.write(buffer1.array(), 0, buffer1.position());
                if (buffer.position() != buffer.limit()) {
                    // carry the one unconsumed char over to the next chunk
                    i = 1;
                    buffer.put(0, buffer.get());
                } else {
                    i = 0;
                }

                ((Buffer) buffer).clear();
                ((Buffer) buffer1).clear();
                i2 = i1;
            }
        } catch (Throwable undeclared$) {
            // sneakyThrow rethrows checked exceptions such as IOException without declaring them.
            throw sneakyThrow(undeclared$);
        }
    }

    public static final void b(boolean z, String s, String s1, String s2, String s4, String s5, String s7, Composer q, int i) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-1561860173);
        int i0 = i | (x.changed(z) ? 4 : 2) | (x.changed(s) ? 32 : 16) | (x.changed(s1) ? 256 : 128) | (x.changed(s2) ? 2048 : 1024) | (x.changed(s4) ? 16384 : 8192) | (x.changed(s5) ? 131072 : 65536) | (x.changed(s7) ? 1048576 : 524288);
        if ((0x92493 & i0) == 599186 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else if (z) {
            x.startReplaceGroup(-1995428247);
            // i0 >> 3 & 0x1ffe moves slots 1–4 down to f's slots 0–3, and i0 >> 15 & 0x7e moves
            // slots 5–6 to j's slots 0–1.
            f(s, s1, s2, s4, x, i0 >> 3 & 0x1ffe);
            j(s5, s7, x, i0 >> 15 & 0x7e);
            x.endReplaceGroup(false);
        } else {
            x.startReplaceGroup(-1995131670);
            // i0 >> 3 & 0x7fffe forwards all six strings' bits. Default bit 64 tells c to ignore
            // the null modifier and use Modifier.Companion.
            c(s, s1, s2, s4, s5, s7, null, x, i0 >> 3 & 0x7fffe, 64);
            x.endReplaceGroup(false);
        }
        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new StatusRowBlock(z, s, s1, s2, s4, s5, s7, i);
        }
    }

    public static final void f(String s, String s1, String s2, String s4, Composer q, int i) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-1892583695);
        int i0 = i;
        if ((i & 6) == 0) {
            i0 = i | (x.changed(s) ? 4 : 2);
        }
        if ((i & 48) == 0) {
            i0 |= x.changed(s1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i0 |= x.changed(s2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i0 |= x.changed(s4) ? 2048 : 1024;
        }

        if ((i0 & 1171) == 1170 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            // The row is composed while CompositionLocals.l, the local q reads as its
            // LayoutDirection, is set to Ltr. Note that the content receives s2 before s1.
            ComposeHelper.d(CompositionLocals.l.a(LayoutDirection.Ltr), U(404691505, new AlertLabelContent(s, s2, s1, s4, 0), x), x, 56);
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new AlertLabelRowBlock(s, s1, s2, s4, i, 0);
        }
    }

    public static final void j(String s, String s1, Composer composer, int i) {
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(-1991004036);
        int i0;
        if ((i & 6) == 0) {
            i0 = i | (x.changed(s) ? 4 : 2);
        } else {
            i0 = i;
        }
        if ((i & 48) == 0) {
            i0 |= x.changed(s1) ? 32 : 16;
        }
        if ((i0 & 19) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            // The same Ltr provision as f, with the two strings passed to AlertTextContent.
            ComposeHelper.d(CompositionLocals.l.a(LayoutDirection.Ltr), U(-1239063236, new AlertTextContent(s, 0, s1), x), x, 56);
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new AlertSubtitleBlock(i, 0, s, s1);
        }
    }

    public static final void k(ModifierHolder ou, ComposeFunction j1, Composer q, int i) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-932836462);
        // Both arguments are always recomputed here; 0x13 == 18 needs both unchanged and the force
        // bit clear.
        int i0 = i | (x.changed(ou) ? 4 : 2) | (x.changedInstance(j1) ? 32 : 16);
        if ((i0 & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            DividerKt.o(x, androidx.compose.ui.draw.a.a(ou, j1));
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new AlertDividerBlock(i, 8, ou, j1);
        }
    }

    public static final void n(ChartState bm, ComposableLambda b, Composer q, int i) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-1985516685);
        int i0;
        if ((i & 6) == 0) {
            i0 = i | (x.changedInstance(bm) ? 4 : 2);
        } else {
            i0 = i;
        }
        if ((i & 0x30) == 0) {
            i0 |= x.changedInstance(b) ? 32 : 16;
        }
        if ((i0 & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            // The ChartViewModel and its callback are remembered once for this call position; the
            // ChartLambda is rebuilt on every composing pass.
            Object o = x.rememberedValue();
            EmptyMarkerType marker = EmptyMarker.EMPTY;
            if (o == marker) {
                o = new ChartViewModel();
                x.updateRememberedValue(o);
            }

            ChartViewModel w = (ChartViewModel) o;
            Object o2 = x.rememberedValue();
            if (o2 == marker) {
                o2 = new ChartCallbackLambda(6, w);
                x.updateRememberedValue(o2);
            }

            // i0 << 12 & 0x70000 moves b from slot 1 to slot 5, the sixth argument, and 0x36 marks
            // the first two slots as static.
            TextStyleHolderFactory.J(w, (Function0) o2, new ChartLambda(19, bm, w), null, bm.h(), b, x, i0 << 12 & 0x70000 | 0x36);
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new AlertChartBlock(i, 4, bm, b);
        }
    }

    public static AlertViewState p() {
        AlertViewState alertViewState = new AlertViewState(null);
        return alertViewState;
    }

    public static final void q(ModifierHolder ou, ListState sk, ListScope s, boolean z, FloatAnimationStep kt, boolean z1, ItemSpacing f, ListSpacing ql1, AlignmentBias cq1, ListContentPadding ol1, ComposeFunction j1, Composer composer, int i, int i1, int i2) {
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(620764179);
        int i3;
        if ((i & 6) == 0) {
            i3 = i | (x.changed(ou) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= x.changed(sk) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= x.changed(s) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            // Slot 3 always compares the constant false, and 12582912 (0xC00000) fixes slot 7 as
            // static, so the arguments from f onward start at slot 8. That is why f's default flag
            // is 256 and ql1's is 512.
            i3 |= x.changed(false) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= x.changed(z) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i3 |= x.changed(kt) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            i3 |= x.changed(z1) ? 1048576 : 524288;
        }

        int i5 = i3 | 12582912;
        int defaultSpacingFlag = i2 & 256;
        if (defaultSpacingFlag != 0) {
            i5 = i3 | 0x6c00000;
        } else if ((i & 100663296) == 0) {
            i5 |= x.changed(f) ? 67108864 : 33554432;
        }

        int defaultListSpacing = i2 & 512;
        ListSpacing ql2 = ql1;
        if (defaultListSpacing != 0) {
            i5 |= 805306368;
        } else if ((i & 805306368) == 0) {
            i5 |= x.changed(ql1) ? 536870912 : 268435456;
        }

        int defaultAlignment = i2 & 1024;
        int i10;
        if (defaultAlignment != 0) {
            i10 = i1 | 6;
        } else if ((i1 & 6) == 0) {
            i10 = i1 | (x.changed(cq1) ? 4 : 2);
        } else {
            i10 = i1;
        }

        int defaultPadding = i2 & 2048;
        if (defaultPadding != 0) {
            i10 |= 0x30;
        } else if ((i1 & 48) == 0) {
            i10 |= x.changed(ol1) ? 32 : 16;
        }

        // The second mask holds cq1, ol1 and j1 in slots 0–2, with default flags 1024 and 2048 in
        // i2.
        int i12 = (i1 & 384) == 0 ? i10 | (x.changedInstance(j1) ? 256 : 128) : i10;
        ListContentPadding ol2;
        ItemSpacing f1;
        AlignmentBias cq2;
        if ((i5 & 306783379) == 306783378 && (i12 & 147) == 146 && x.getSkipping()) {
            x.skipToGroupEnd();
            ol2 = ol1;
            f1 = f;
            cq2 = cq1;
        } else {
            // Defaulted layout arguments become null on the composing path only; a skipped pass
            // keeps the caller's values for the restart block.
            if (defaultSpacingFlag != 0) {
                f1 = null;
            } else {
                f1 = f;
            }
            if (defaultListSpacing != 0) {
                ql2 = null;
            }
            if (defaultAlignment != 0) {
                cq2 = null;
            } else {
                cq2 = cq1;
            }
            if (defaultPadding != 0) {
                ol2 = null;
            } else {
                ol2 = ol1;
            }

            int i13 = i5 >> 3 & 0xe;
            int i14 = i13 | i12 >> 3 & 0x70;
            // j1 is held in remembered state, so the derived states below always read the newest
            // content without being rebuilt.
            MutableState contentState = StateKt.rememberState(j1, x);
            // Recomputes when the caller's bits mark sk as different, or when they leave it
            // undetermined and the composer reports a change. A slot marked same or static never
            // asks the composer.
            int i15 = (i14 & 0xe ^ 6) > 4 && x.changed(sk) || (i14 & 6) == 4 ? 1 : 0;
            Object o = x.rememberedValue();
            EmptyMarkerType marker = EmptyMarker.EMPTY;
            if (i15 != 0 || o == marker) {
                PropertyHolder pi = new PropertyHolder();
                pi.a = FixedSize.l(Integer.MAX_VALUE);
                pi.b = FixedSize.l(Integer.MAX_VALUE);
                Class<ObservedState> ownerClass = ObservedState.class;
                PolicyFormatHelper policy = PolicyFormatHelper.j;
                // Two derived states are chained: the first reads the content state, the second
                // combines it with sk and pi. The PropertyReference exposes the second one's
                // getValue, so reading the property yields its current value.
                DerivedState ph = StateKt.derivedStateOf(new StateReadLambda(contentState, 2), policy);
                DerivedState ph1 = StateKt.derivedStateOf(new StateSnapshotLambda(ph, sk, pi, 5), policy);
                o = new PropertyReference(0, 1, ownerClass, ph1, "value", "getValue()Ljava/lang/Object;");
                x.updateRememberedValue(o);
            }

            Property property = (Property) o;
            int i16 = i13 | i5 >> 9 & 0x70;
            int i17 = (i16 & 0xe ^ 6) > 4 && x.changed(sk) || (i16 & 6) == 4 ? 1 : 0;
            int i18 = ((i16 & 0x70 ^ 0x30) > 32 && x.changed(z) || (i16 & 0x30) == 32 ? 1 : 0) | i17;
            Object o1 = x.rememberedValue();
            if (i18 != 0 || o1 == marker) {
                o1 = new ListStateRefresher(sk, z, 1);
                x.updateRememberedValue(o1);
            }

            ListStateRefresher yj = (ListStateRefresher) o1;
            Object o2 = x.rememberedValue();
            ZeroStateLambda e = ((MutableStateHolderBox) (o2 == marker ? ListStateHelper.e(LayoutUtils.A(x), x) : o2)).e;
            Density density = (Density) x.consume(CompositionLocals.e);
            boolean reverse = !(Boolean) x.consume(CompositionLocals.t);
            int i19 = i5 >> 6;
            int i21 = i12 << 21;
            int i22 = i5 & 0x1c00;
            // i23 regroups bits for the measure-policy key: slots 1–4 stay in place, slot 7 moves
            // to slot 5, f to slot 6, cq and ol from the second mask to slots 7–8, and ql stays in
            // slot 9.
            int i23 = i5 & 0xfff0 | i19 & 0x70000 | i19 & 0x380000 | i21 & 0x1c00000 | i21 & 0xe000000 | i5 & 0x70000000;
            boolean z3 = ((i23 & 0x70 ^ 0x30) > 32 && x.changed(sk) || (i23 & 0x30) == 32)
                    | ((i23 & 0x380 ^ 0x180) > 256 && x.changed(s) || (i23 & 0x180) == 256)
                    | ((i23 & 0x1c00 ^ 0xc00) > 2048 && x.changed(false) || (i23 & 0xc00) == 2048)
                    | ((0xe000 & i23 ^ 0x6000) > 16384 && x.changed(z) || (i23 & 0x6000) == 16384);
            boolean z4 = ((i23 & 0x380000 ^ 0x180000) > 1048576 && x.changed(f1) || (i23 & 0x180000) == 1048576) | z3
                    | ((i23 & 0x1c00000 ^ 0xc00000) > 8388608 && x.changed(cq2) || (i23 & 0xc00000) == 8388608)
                    | ((i23 & 0xe000000 ^ 0x6000000) > 67108864 && x.changed(ol2) || (i23 & 0x6000000) == 67108864)
                    | ((i23 & 0x70000000 ^ 0x30000000) > 536870912 && x.changed(ql2) || (i23 & 0x30000000) == 536870912)
                    | x.changed(density) | x.changed(reverse);
            Object o3 = x.rememberedValue();
            // The measure function is rebuilt when any tracked argument, the density or the
            // reverse flag changes; otherwise the remembered one is reused.
            if (z4 || o3 == marker) {
                o3 = new CachedNumberFormatter(sk, z, s, property, ql2, ol2, reverse, e, density, f1, cq2);
                x.updateRememberedValue(o3);
            }

            Function2 measure = (Function2) o3;
            ScrollOrientation orientation = z ? ScrollOrientation.Vertical : ScrollOrientation.Horizontal;
            ModifierHolder ou2 = androidx.compose.foundation.lazy.layout.c.a(ou.j(sk.l).j(sk.m), property, yj, orientation, z1);
            int i24 = i13 | i5 >> 18 & 0x70;
            int i25 = ((i24 & 0xe ^ 6) > 4 && x.changed(sk) || (i24 & 6) == 4 ? 1 : 0)
                    | ((i24 & 0x70 ^ 0x30) > 32 && x.changed(0) ? 1 : 0);
            Object o4 = x.rememberedValue();
            // The ListSemanticsState is rebuilt when sk changes.
            if (i25 != 0 || o4 == marker) {
                o4 = new ListSemanticsState(sk);
                x.updateRememberedValue(o4);
            }
            TextStyleHolderFactory.L(property,
                    ScrollModifiers.w(Intrinsics.T(ou2, (ListSemanticsState) o4, sk.o, (LayoutDirection) x.consume(CompositionLocals.l), orientation, z1, x, i5 & 0x380000 | (0x200 | i22))
                    .j(sk.n.k), sk, orientation, z1, false, kt, sk.g, null, x, 64), sk.p, measure, x, 0);
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            // The restart block receives the values resolved in this pass along with the three
            // original masks.
            ju.d = new AlertListBlock(ou, sk, s, z, kt, z1, f1, ql2, cq2, ol2, j1, i, i1, i2);
        }
    }

    public static final long r(float a, float b) {
        long l = Float.floatToRawIntBits(a);
        // The first float's raw bits go in the high 32 bits and the second's in the low 32: r(1f,
        // 2f) = 0x3F80000040000000.
        return Float.floatToRawIntBits(b) & 0xffffffffL | l << 32;
    }

    public static final PaintWrapper s() {
        // Flag value 7 combines the anti-alias, bitmap-filter and dither Paint flags.
        Paint paint = new Paint(7);
        return new PaintWrapper(paint);
    }

    public static final void t(int i, Composer q, Function0 h, ModifierHolder ou) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-262676023);
        // Only h is tracked; the modifier's bits must come from the caller in i for the skip to
        // happen.
        if ((((x.changedInstance(h) ? 4 : 2) | i) & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            FillElement a = androidx.compose.foundation.layout.d.a;
            ModifierHolder ou2 = ou.j(a);
            ComposeHelper.c(androidx.compose.foundation.a.e(ou2, false, null, null, h, 7), DefaultShapes.a, DarkModeIconCache.u(((ContentColors) x.consume(LocalContentColor.a)).c, x), null, DarkModeIconCache.j, x, 196656, 24);
        }

        RecomposeScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.d = new ActionButtonBlock(h, ou, i, 1);
        }
    }

    public static final int u(LayoutNode hq, AlignmentLine d) {
        LayoutNode hq2 = hq.w0();
        if (hq2 == null) {
            ComposeHelpers2.throwIllegalState("Child of " + hq + " cannot be null when calculating alignment line");
            throw null;
        }

        // A value already recorded for d in hq.A0().b() is returned directly, with
        // Integer.MIN_VALUE standing in when that entry is null.
        if (hq.A0().b().containsKey(d)) {
            Integer integer = (Integer) hq.A0().b().get(d);
            return integer != null ? integer : Integer.MIN_VALUE;
        }

        int e0 = hq2.e0(d);
        // Integer.MIN_VALUE from the child means it has no such line, and that result is passed on
        // unchanged.
        if (e0 == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }

        // The flags are set around hq.E0() and cleared right after, so they hold only during that
        // call.
        hq2.k = true;
        hq.l = true;
        hq.E0();
        hq2.k = false;
        hq.l = false;

        long D0 = hq2.C0();
        // The child's packed position adds its low 32 bits for a HorizontalAlignmentLine and its
        // high 32 otherwise. Example: child value 10 and a low half of 5 give 15.
        int E0 = (int) (d instanceof HorizontalAlignmentLine ? D0 & 4294967295L : D0 >> 32);
        return e0 + E0;
    }

    public static final NodeBase v(LayoutNodeHolder tg, int i) {
        NodeBase j = ((NodeBase) tg).e.j;

        // The walk runs only if j.h shares a bit with i. It follows j links, returns the first
        // node whose g has a bit of i, and stops with null at a node whose g has bit 2 set.
        if (j != null && (j.h & i) != 0) {
            NodeBase i2 = j;

            while (i2 != null) {
                if ((i2.g & 2) != 0) {
                    return null;
                }

                if ((i2.g & i) != 0) {
                    return i2;
                }

                i2 = i2.j;
            }

            return null;
        }

        return null;
    }

    public static final int w(int i, int i1) {
        // Places value i into three-bit slot i1 of a change mask, starting at bit 1 and wrapping
        // every ten slots: w(2, 4) = 2 << 13 = 16384, and slot 10 maps back to slot 0.
        int i2 = i1 % 10 * 3 + 1;
        int i3 = i << i2;
        return i3;
    }

    public static final Object x(CoroutineJob tc, ContinuationImpl b) {
        tc.b(null);
        Object o = tc.join(b);
        // The suspension marker is passed through so the caller suspends; otherwise Unit means
        // join finished.
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return Unit.INSTANCE;
    }

    public abstract boolean visit(EnableHelper enableHelper);
    public abstract Object visitResult(EnableHelper enableHelper);

    public static final byte y(char c1) {
        byte i2 = 0;
        // Characters from '~' upward map to class 0 and so never index the table.
        if (c1 < '~') {
            i2 = CharClassTable.classes[c1];
        }
        return i2;
    }

    public static final ComposableLambda z(Composer q, int i, Lambda yf) {
        int i2 = 1;
        // The group key is i rotated left by one bit (3 becomes 6), and lock is the group's object
        // key.
        int i3 = Integer.rotateLeft(i, i2);
        ComposerImpl x = (ComposerImpl) q;
        Object key = lock;
        x.startGroupWithKey(i3, key);
        ComposableLambda b;
        Object o = x.rememberedValue();
        EmptyMarkerType marker2 = EmptyMarker.EMPTY;
        // The first composition creates a tracked ComposableLambda; later passes hand yf to the
        // existing instance through i, keeping one object per position.
        if (o == marker2) {
            b = new ComposableLambda(i, yf, true);
            x.updateRememberedValue(b);
        } else {
            o.getClass();
            b = (ComposableLambda) o;
            b.i(yf);
        }

        x.endReplaceGroup(false);
        return b;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure lets any Throwable, checked ones included, escape without a throws
        // clause; the declared return value is never produced.
        throw (T) thrown;
    }

}
