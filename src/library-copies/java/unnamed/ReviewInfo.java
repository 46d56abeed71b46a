/*
 * An immutable pair of a PendingIntent and an isNoOp flag, exposed as a cz2. The constructor
 * rejects a null intent, and equals, hashCode and toString cover exactly those two fields.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfo extends cz2 {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // On a null intent, yw1.h is called with the message, and throw null raises a
        // NullPointerException if that call returns, so the object is never built.
        if (pendingIntent == null) {
            yw1.h("Null pendingIntent");
            throw null;
        } else {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof cz2) {
            ReviewInfo info = (ReviewInfo)((cz2)other);
            return this.pendingIntent.equals(info.pendingIntent) && this.isNoOp == info.isNoOp;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int intentHash = this.pendingIntent.hashCode();
        // 1231 and 1237 are the hash values Java uses for true and false. For example, isNoOp true
        // XORs in 1231 after the intent hash has been mixed with 1000003.
        return ((intentHash ^ 1000003) * 1000003 ^ (true != this.isNoOp ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReviewInfo{pendingIntent=");
        builder.append(this.pendingIntent.toString());
        builder.append(", isNoOp=");
        builder.append(this.isNoOp);
        builder.append("}");
        return builder.toString();
    }
}
