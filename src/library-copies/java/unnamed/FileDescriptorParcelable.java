/*
 * Holds a version int and a ParcelFileDescriptor and writes them into a Parcel as fields 2 and 3,
 * between a header placeholder and finishHeader; CREATOR handles the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<FileDescriptorParcelable> CREATOR = new ParcelableCreator(26);
    public final int version;
    public final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorParcelable(int version, ParcelFileDescriptor fileDescriptor) {
        this.version = version;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = BillingComposeUtils.writeHeaderPlaceholder(out, 20293);
        BillingComposeUtils.writeCompactInt(out, 2, 4);
        out.writeInt(this.version);
        // flags | 1 adds Parcelable.PARCELABLE_WRITE_RETURN_VALUE to the flags used for the
        // descriptor field.
        BillingComposeUtils.writeParcelable(out, 3, this.fileDescriptor, flags | 1);
        BillingComposeUtils.finishHeader(out, header);
    }
}
