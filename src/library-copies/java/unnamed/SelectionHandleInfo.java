/*
 * An immutable description of one selection handle: which handle, its packed position, an anchor
 * code and whether it is visible. equals compares the handle by identity and the position through
 * m22.b. hashCode mixes the same four fields, and toString turns the anchor code into a word.
 */
package unnamed;

public final class SelectionHandleInfo {
    public final g41 handle;
    public final long position;
    public final int anchor;
    public final boolean visible;

    public SelectionHandleInfo(g41 handle, long position, int anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectionHandleInfo)) {
            return false;
        } else {
            SelectionHandleInfo info = (SelectionHandleInfo)other;
            // This is a reference comparison, so only the very same g41 object counts as equal.
            if (this.handle != info.handle) {
                return false;
            } else if (!m22.b(this.position, info.position)) {
                return false;
            } else if (this.anchor != info.anchor) {
                return false;
            } else {
                return this.visible == info.visible;
            }
        }
    }

    @Override
    public int hashCode() {
        int handleHash = this.handle.hashCode();
        // The handle hash, position and anchor are chained with 31 as the multiplier, and the
        // visibility hash is added last without a multiply.
        return Boolean.hashCode(this.visible) + (uh.y(this.anchor) + v23.e(handleHash * 31, 31, this.position)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SelectionHandleInfo(handle=");
        builder.append(this.handle);
        builder.append(", position=");
        builder.append((Object)m22.j(this.position));
        builder.append(", anchor=");
        // Codes 1, 2 and 3 print as Left, Middle and Right, and any other code prints the text
        // null.
        builder.append((Object)(this.anchor == 1 ? "Left" : (this.anchor == 2 ? "Middle" : (this.anchor == 3 ? "Right" : "null"))));
        builder.append(", visible=");
        builder.append(this.visible);
        builder.append(')');
        return builder.toString();
    }
}
