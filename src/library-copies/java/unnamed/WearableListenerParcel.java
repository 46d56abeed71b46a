/*
 * Parcelable holding a listener binder, intent filters, a path prefix and a tag, written as fields
 * 2 through 5 of a header-framed parcel. The binder constructor turns a raw binder into a listener
 * interface, while the other takes an existing FilteredListener, copies its filters and leaves the
 * prefix and tag null.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class WearableListenerParcel extends AbstractParcelable {
    public static final Parcelable.Creator<WearableListenerParcel> CREATOR = new IndexedParcelCreator(3);
    public final WearableListenerInterface listener;
    public final IntentFilter[] intentFilters;
    public final String pathPrefix;
    public final String tag;

    public WearableListenerParcel(IBinder listener, IntentFilter[] intentFilters, String pathPrefix, String tag) {
        WearableListenerInterface stub;
        if (listener != null) {
            IInterface queryLocal = listener.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            // A local implementation found for the descriptor is used directly; otherwise the
            // binder is wrapped in a proxy. A null binder gives a null listener.
            stub = queryLocal instanceof WearableListenerInterface ? (WearableListenerInterface) queryLocal : new WearableListenerProxy(listener, "com.google.android.gms.wearable.internal.IWearableListener", 1);
        } else {
            stub = null;
        }
        this.listener = stub;
        this.intentFilters = intentFilters;
        this.pathPrefix = pathPrefix;
        this.tag = tag;
    }

    public WearableListenerParcel(FilteredListener listener) {
        this.listener = listener;
        this.intentFilters = listener.intentFilters;
        this.pathPrefix = null;
        this.tag = null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start is kept so that finishHeader can complete the header after all fields
        // are written; a null listener is written as a null binder.
        int start = BillingComposeUtils.writeHeaderPlaceholder(dest, 20293);
        BillingComposeUtils.writeIBinder(dest, 2, this.listener == null ? null : this.listener.asBinder());
        BillingComposeUtils.writeParcelableArray(dest, 3, this.intentFilters, flags);
        BillingComposeUtils.writeString(dest, 4, this.pathPrefix);
        BillingComposeUtils.writeString(dest, 5, this.tag);
        BillingComposeUtils.finishHeader(dest, start);
    }
}
