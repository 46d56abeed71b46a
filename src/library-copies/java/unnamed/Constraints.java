/*
 * An immutable value object that holds the conditions for running work: the network type, the
 * charging, idle, battery and storage flags, and the content-trigger delays and URIs. Two
 * constructors fill it: one field by field, and one that copies another instance. equals, hashCode
 * and toString all cover the same eight fields. As a result, two instances built from the same
 * values are interchangeable as map keys.
 */
package unnamed;

import java.util.Set;

public final class Constraints {
    /**
     * The shared default is network type 1, all four requirement flags false, both content-trigger
     * delays -1 and the trigger set xo0.e.
     */
    public static final Constraints DEFAULT = (new Constraints(1, false, false, false, false, -1L, -1L, xo0.e));
    public final int requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public Constraints(int requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * A shallow copy. The new instance points at the same Set object as other, so the two share
     * one trigger set.
     */
    public Constraints(Constraints other) {
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && Constraints.class.equals(other.getClass())) {
            Constraints constraints = (Constraints)other;
            // The primitive fields are checked first, so the set comparison at the end runs only
            // once all seven of them match.
            if (this.requiresCharging != constraints.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) {
                return false;
            } else if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
                return false;
            } else if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) {
                return false;
            } else if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) {
                return false;
            } else if (this.requiredNetworkType != constraints.requiredNetworkType) {
                return false;
            } else {
                return k10.n(this.contentUriTriggers, constraints.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain. The network type goes through uh.y before mixing, and each
        // boolean adds 1 or 0 before the next multiply by 31.
        int result = ((((uh.y(this.requiredNetworkType) * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long delay = this.contentTriggerUpdateDelayMillis;
        // This folds the 64-bit delay into an int the way Long.hashCode does. For the default -1L,
        // -1 ^ 0x00000000FFFFFFFF is 0xFFFFFFFF00000000, whose low 32 bits are 0, so each -1 delay
        // contributes 0.
        int delayHash = (int)(delay ^ delay >>> 32);
        result = (result + delayHash) * 31;
        delay = this.contentTriggerMaxDelayMillis;
        // The set's hash is added last and is not multiplied. Because of this, two sets with equal
        // hashes give the same total once the other fields match.
        result = this.contentUriTriggers.hashCode() + (result + (int)(delay ^ delay >>> 32)) * 31;
        return result;
    }

    @Override
    public String toString() {
        // The network type is printed through ns0.z rather than as a raw int. The text ends with
        // ", }" after the last field.
        return "Constraints{requiredNetworkType=" + ns0.z(this.requiredNetworkType) + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }
}
