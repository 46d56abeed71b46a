/*
 * Immutable value of an entity id byte, an attribute id byte and a string. It compares field by
 * field and writes itself to a Parcel as two int fields and one string field. Those fields sit
 * between an opening call and a closing call on p62.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntityUpdateParcelable extends e1 {
    public static final Parcelable.Creator<EntityUpdateParcelable> CREATOR = new og4(20);
    public final byte entityId;
    public final byte attributeId;
    public final String value;

    public EntityUpdateParcelable(byte b, byte b2, String str) {
        this.entityId = b;
        this.attributeId = b2;
        this.value = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EntityUpdateParcelable parcelable = (EntityUpdateParcelable) obj;
        // value is dereferenced here, so a null value makes equals throw instead of returning
        // false.
        return this.entityId == parcelable.entityId && this.attributeId == parcelable.attributeId && this.value.equals(parcelable.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Bytes are signed, so negative ids lower the sum. For example, ids 1 and 2 give
        // ((1+31)*31+2)*31 = 30814, and the string hash is added to that.
        return ((((this.entityId + 31) * 31) + this.attributeId) * 31) + this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder r = RememberHolder.builderWithInts("AmsEntityUpdateParcelable{, mEntityId=", this.entityId, ", mAttributeId=", this.attributeId, ", mValue='");
        return ComposerUtils.appendAndBuild(r, this.value, "'}");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position from d0 must be handed to f0 after the last field, so every field write
        // stays inside that pair.
        int p = p62.d0(parcel, 20293);
        p62.c0(parcel, 2, 4);
        // The byte widens with its sign, so an id of -1 is written as int -1, not 255.
        parcel.writeInt(this.entityId);
        p62.c0(parcel, 3, 4);
        parcel.writeInt(this.attributeId);
        p62.X(parcel, 4, this.value);
        p62.f0(parcel, p);
    }
}
