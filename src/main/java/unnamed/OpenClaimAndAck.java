/*
 * Value object keyed by a single long id. equals and hashCode use only that id, and toString
 * renders it, for example OpenClaimAndAck(id=42).
 */
package unnamed;

public final class OpenClaimAndAck {
    public final long id;

    public OpenClaimAndAck(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenClaimAndAck)) {
            return false;
        }
        OpenClaimAndAck that = (OpenClaimAndAck) o;
        return this.id == that.id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "OpenClaimAndAck(id=" + this.id + ")";
    }
}
