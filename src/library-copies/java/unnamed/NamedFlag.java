/*
 * Parcelable pair of a name and an enabled flag, compared and hashed on both fields. writeToParcel
 * writes a header placeholder, the name as field 1, then a field-2 entry followed by the flag as
 * int 1 or 0, and then completes the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedFlag extends AbstractParcelable {
    public static final Parcelable.Creator<NamedFlag> CREATOR = new ParcelCreator(26);
    public final boolean enabled;
    public final String name;

    public NamedFlag(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedFlag)) {
            return false;
        }
        NamedFlag namedFlag = (NamedFlag) obj;
        // Calls equals on this instance's name, so comparing this way needs a non-null name.
        if (!this.name.equals(namedFlag.name) || this.enabled != namedFlag.enabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal flags give equal hashes.
        return Arrays.hashCode(new Object[]{this.name, Boolean.valueOf(this.enabled)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int iWriteHeaderPlaceholder = BillingComposeUtils.writeHeaderPlaceholder(parcel, 20293);
        BillingComposeUtils.writeString(parcel, 1, this.name);
        BillingComposeUtils.writeCompactInt(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // Runs after every field has been written, taking back the position returned by
        // writeHeaderPlaceholder.
        BillingComposeUtils.finishHeader(parcel, iWriteHeaderPlaceholder);
    }
}
