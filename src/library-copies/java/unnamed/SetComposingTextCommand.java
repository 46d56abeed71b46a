/*
 * Edit operation that writes its text over the buffer's composition region, or over the current
 * selection when no composition exists. It marks the new text as the composition and then places a
 * collapsed cursor relative to it.
 */
package unnamed;

public final class SetComposingTextCommand implements EditOperation {
    public final StyledText editor;
    public final int cursorOffset;

    public SetComposingTextCommand(String text, int i) {
        this.editor = new StyledText(text, null, 6);
        this.cursorOffset = i;
    }

    @Override
    public final void applyTo(EditBuffer buffer) {
        int i = buffer.compositionStart;
        // A compositionStart of -1 means no composition is active, so the selection range is
        // replaced instead. Empty text skips setComposition in either branch.
        if (i != -1) {
            buffer.replace(this.editor.text, i, buffer.compositionEnd);
            if (this.editor.text.length() > 0) {
                buffer.setComposition(i, this.editor.text.length() + i);
            }
        } else {
            int start = buffer.selectionStart;
            buffer.replace(this.editor.text, start, buffer.selectionEnd);
            if (this.editor.text.length() > 0) {
                buffer.setComposition(start, this.editor.text.length() + start);
            }
        }
        int i2 = buffer.selectionStart;
        int i3 = buffer.selectionEnd;
        // The cursor is only defined when the selection is collapsed.
        int cursor2 = i2 == i3 ? i3 : -1;
        int i4 = this.cursorOffset;
        // A positive offset counts from the cursor, so offset 1 leaves it in place. Otherwise the
        // text length is subtracted as well. With the cursor at 5 after inserting abc, offset 1
        // gives 5 and offset 0 gives 2. The result is clamped to 0..content length, so a
        // non-collapsed selection (cursor -1) with offset 1 ends at 0.
        int newCursor = MathClampKt.coerceIn(i4 > 0 ? (cursor2 + i4) - 1 : (cursor2 + i4) - this.editor.text.length(), 0, buffer.content.length());
        buffer.setSelection(newCursor, newCursor);
    }

    @Override
    public final int hashCode() {
        return (this.editor.text.hashCode() * 31) + this.cursorOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand other = (SetComposingTextCommand) obj;
        if (!KotlinHelpers.areEqual(this.editor.text, other.editor.text)) {
            return false;
        }
        return this.cursorOffset == other.cursorOffset;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + this.editor.text + "', newCursorPosition=" + this.cursorOffset + ')';
    }
}
