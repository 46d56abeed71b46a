/*
 * Describes where one paragraph sits inside a larger text: its character range from startIndex to
 * endIndex, its first and last line indices, and its top and bottom positions. translateOffset
 * shifts a packed paragraph-local range into text offsets. toLocalIndex maps a text index back
 * into the paragraph after clamping it to the range. Equality compares the paragraph by identity
 * and every other field by value.
 */
package unnamed;

public final class ParagraphInfo {

    public final Paragraph paragraph;

    public final int startIndex;

    public final int endIndex;

    public final int startLineIndex;

    public final int endLineIndex;

    public final float top;

    public final float bottom;

    public ParagraphInfo(Paragraph paragraph, int i, int i2, int i3, int i4, float f, float f2) {
        this.paragraph = paragraph;
        this.startIndex = i;
        this.endIndex = i2;
        this.startLineIndex = i3;
        this.endLineIndex = i4;
        this.top = f;
        this.bottom = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
        // Paragraphs match only when they are the same object, while hashCode uses
        // paragraph.hashCode().
        if (this.paragraph != paragraphInfo.paragraph) {
            return false;
        }
        // Floats go through Float.compare, so NaN tops or bottoms still match each other.
        if (this.startIndex == paragraphInfo.startIndex && this.endIndex == paragraphInfo.endIndex && this.startLineIndex == paragraphInfo.startLineIndex && this.endLineIndex == paragraphInfo.endLineIndex && Float.compare(this.top, paragraphInfo.top) == 0 && Float.compare(this.bottom, paragraphInfo.bottom) == 0) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields in through the RememberHolder helpers with 31, starting from
        // paragraph.hashCode() * 31 and adding Float.hashCode(bottom) last.
        return Float.hashCode(this.bottom) + RememberHolder.hashFloat(this.top, RememberHolder.hashInt(this.endLineIndex, RememberHolder.hashInt(this.startLineIndex, RememberHolder.hashInt(this.endIndex, RememberHolder.hashInt(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphInfo(paragraph=");
        sb.append(this.paragraph);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        sb.append(this.endIndex);
        sb.append(", startLineIndex=");
        sb.append(this.startLineIndex);
        sb.append(", endLineIndex=");
        sb.append(this.endLineIndex);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", bottom=");
        return ComposerUtils.appendClosing(sb, this.bottom, ')');
    }

    /**
     * The long holds a start in its high 32 bits and an end in its low 32 bits. Both get
     * startIndex added, so with startIndex 10 a local range (2, 5) becomes (12, 15). When z is
     * true, a value equal to TextRanges.ZERO is returned unshifted.
     */
    public final long translateOffset(long j, boolean z) {
        if (z) {
            long j2 = TextRanges.ZERO;
            if (TextRanges.areEqual(j, j2)) {
                return j2;
            }
        }
        int i = TextRanges.ZERO_INDEX;
        return AppUtils.packIntPair(((int) (j >> 32)) + this.startIndex, ((int) (j & 4294967295L)) + this.startIndex);
    }

    public final int toLocalIndex(int i) {
        // With startIndex 10 and endIndex 20: index 25 clamps to 20 and gives 10, index 5 clamps
        // to 10 and gives 0, and index 14 gives 4.
        return MathClampKt.clamp(i, this.startIndex, this.endIndex) - this.startIndex;
    }
}
