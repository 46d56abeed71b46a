/*
 * Holds an int and a boolean and writes them into a Parcel as fields 2 and 3, between a header
 * placeholder and finishHeader; CREATOR handles the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoolIntParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<BoolIntParcelable> CREATOR = new ParcelableCreator(18);
    public final int count;
    public final boolean enabled;

    public BoolIntParcelable(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position must be handed to finishHeader after the last field, so every
        // field write has to stay between these two calls.
        int header = BillingComposeUtils.writeHeaderPlaceholder(out, 20293);
        BillingComposeUtils.writeCompactInt(out, 2, 4);
        out.writeInt(this.count);
        int shift = 5 >> 3;
        BillingComposeUtils.writeCompactInt(out, 3, 4);
        // The boolean is stored as an int: 1 for true, 0 for false.
        out.writeInt(this.enabled ? 1 : 0);
        BillingComposeUtils.finishHeader(out, header);
    }
}
