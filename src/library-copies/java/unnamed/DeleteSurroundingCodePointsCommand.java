/*
 * Deletes a given number of code points before the selection start and after the selection end of
 * a text buffer, counting a surrogate pair as one code point and stopping at the text's ends.
 * Instances compare and hash by their two lengths.
 */
package unnamed;

public final class DeleteSurroundingCodePointsCommand implements TextEditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Both lengths must be non-negative; zero is allowed and deletes nothing on that side.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            ErrorLog.fail(ComposerUtils.concat("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were ", lengthBeforeCursor, " and ", lengthAfterCursor, " respectively."));
            throw null;
        }
    }

    @Override
    public final void apply(TextEditBuffer buffer) {
        int beforeCount = 0;
        // beforeCount counts chars, not code points. Example: with a high and a low surrogate at 1
        // and 2, selectionStart 3 and lengthBeforeCursor 1, step 0 finds the pair and sets
        // beforeCount to 2.
        for (int step = 0; step < this.lengthBeforeCursor; step++) {
            int next = beforeCount + 1;
            // Stops at the start of the text: once next reaches selectionStart, every char before
            // it is taken.
            if (buffer.selectionStart <= next) {
                beforeCount = buffer.selectionStart;
                break;
            }
            char first = buffer.charAt((buffer.selectionStart - next) - 1);
            char second = buffer.charAt(buffer.selectionStart - next);
            // A surrogate pair counts as one code point.
            if (Character.isHighSurrogate(first) && Character.isLowSurrogate(second)) {
                beforeCount += 2;
            } else {
                beforeCount = next;
            }
        }
        int afterLength = this.lengthAfterCursor;
        int afterCount = 0;
        for (int step = 0; step < afterLength; step++) {
            afterCount++;
            // Stops at the end of the text, taking every char from selectionEnd to the end.
            if (buffer.selectionEnd + afterCount >= buffer.text.length()) {
                afterCount = buffer.text.length() - buffer.selectionEnd;
                break;
            }
            char first = buffer.charAt((buffer.selectionEnd + afterCount) - 1);
            char second = buffer.charAt(buffer.selectionEnd + afterCount);
            if (Character.isHighSurrogate(first) && Character.isLowSurrogate(second)) {
                afterCount++;
            }
        }
        // The after range is deleted first, so selectionStart and the before range still point at
        // the same chars.
        buffer.delete(buffer.selectionEnd, buffer.selectionEnd + afterCount);
        buffer.delete(buffer.selectionStart - beforeCount, buffer.selectionStart);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeleteSurroundingCodePointsCommand)) {
                return false;
            }
            DeleteSurroundingCodePointsCommand other = (DeleteSurroundingCodePointsCommand) obj;
            if (this.lengthBeforeCursor != other.lengthBeforeCursor || this.lengthAfterCursor != other.lengthAfterCursor) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: lengths 2 and 3 hash to 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder out = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
        out.append(this.lengthBeforeCursor);
        out.append(", lengthAfterCursor=");
        return ComposerUtils.finish(out, this.lengthAfterCursor, ')');
    }
}
