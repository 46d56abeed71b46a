/*
 * Parcelable result carrying a list of string items and an optional request id. Its status depends
 * only on whether requestId is present.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StatusResponse extends AbstractParcelable implements StatusProvider {

    public static final Parcelable.Creator<StatusResponse> CREATOR = new ParcelableCreator(13);
    public final List items;
    public final String requestId;

    public StatusResponse(String requestId, ArrayList items) {
        this.items = items;
        this.requestId = requestId;
    }

    @Override
    public final Status getStatus() {
        // A non-null requestId gives Status.i, and a null one gives Status.l.
        return this.requestId != null ? Status.i : Status.l;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // writeHeaderPlaceholder returns the header position that finishHeader completes later, so
        // fields 1 and 2 must be written between those two calls.
        int header = BillingComposeUtils.writeHeaderPlaceholder(out, 20293);
        BillingComposeUtils.writeStringList(out, 1, this.items);
        BillingComposeUtils.writeString(out, 2, this.requestId);
        BillingComposeUtils.finishHeader(out, header);
    }
}
