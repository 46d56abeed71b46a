/*
 * Wraps one string for Parcel transport, written as field 1 inside a header, and rebuilt through
 * the og4 CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<StringParcelable> CREATOR = new og4(12);

    public final String text;

    public StringParcelable(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must reach finishHeader after every field is written, so any new
        // field goes between these two calls.
        int headerStart = BillingComposeUtils.writeHeaderPlaceholder(parcel, 20293);
        BillingComposeUtils.writeString(parcel, 1, this.text);
        BillingComposeUtils.finishHeader(parcel, headerStart);
    }

}
