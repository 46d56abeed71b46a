/*
 * Writes a request into a Parcel as numbered fields inside one outer header that is opened first
 * and completed last. RequestInfo is nested as field 1; the two booleans and the sample rate go
 * out as 4-byte ints under fields 2, 3 and 5; the two int arrays become fields 4 and 6. Reading
 * back goes through the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequest extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new ParcelCreator(21);
    public final RequestInfo requestInfo;
    public final boolean useSoftware;
    public final boolean allowRetry;
    public final int[] supportedTypes;
    public final int sampleRate;
    public final int[] excludedIds;

    public ParcelableRequest(RequestInfo requestInfo, boolean useSoftware, boolean allowRetry, int[] supportedTypes, int sampleRate, int[] excludedIds) {
        this.requestInfo = requestInfo;
        this.useSoftware = useSoftware;
        this.allowRetry = allowRetry;
        this.supportedTypes = supportedTypes;
        this.sampleRate = sampleRate;
        this.excludedIds = excludedIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is kept so the outer header can be completed after every field has
        // been written.
        int headerStart = BillingComposeUtils.writeHeaderPlaceholder(parcel, 20293);
        BillingComposeUtils.writeParcelable(parcel, 1, this.requestInfo, flags);
        // Each fixed-size field writes its field number and a length of 4, then the raw int; a
        // boolean becomes 1 or 0.
        BillingComposeUtils.writeCompactInt(parcel, 2, 4);
        parcel.writeInt(this.useSoftware ? 1 : 0);
        BillingComposeUtils.writeCompactInt(parcel, 3, 4);
        parcel.writeInt(this.allowRetry ? 1 : 0);
        int[] supportedTypes = this.supportedTypes;
        // A null array writes nothing, not even a header, so field 4 is absent; an empty array
        // still writes its header and a zero-length array.
        if (supportedTypes != null) {
            int supportedStart = BillingComposeUtils.writeHeaderPlaceholder(parcel, 4);
            parcel.writeIntArray(supportedTypes);
            BillingComposeUtils.finishHeader(parcel, supportedStart);
        }
        BillingComposeUtils.writeCompactInt(parcel, 5, 4);
        parcel.writeInt(this.sampleRate);
        int[] excludedIds = this.excludedIds;
        if (excludedIds != null) {
            int excludedStart = BillingComposeUtils.writeHeaderPlaceholder(parcel, 6);
            parcel.writeIntArray(excludedIds);
            BillingComposeUtils.finishHeader(parcel, excludedStart);
        }
        // Completes the outer header opened at the start, after the last field.
        BillingComposeUtils.finishHeader(parcel, headerStart);
    }
}
