/*
 * Default scroll rules. createSpec returns the shared default spec. clampOffset returns 0 while
 * the move stays in range; otherwise it returns whichever is smaller in magnitude, the current
 * offset or the overshoot past maxOffset.
 */
package unnamed;

public interface ScrollOffsetPolicy {

    ScrollOffsetDefaults DEFAULTS = ScrollOffsetDefaults.INSTANCE;

    default ScrollSpec createSpec() {
        ScrollOffsetDefaults defaults = DEFAULTS;
        defaults.getClass();
        return ScrollOffsetDefaults.SPEC;
    }

    default float clampOffset(float currentOffset, float delta, float maxOffset) {
        ScrollOffsetDefaults defaults = DEFAULTS;
        defaults.getClass();

        float proposedOffset = currentOffset + delta;
        if (currentOffset >= 0.0f && proposedOffset <= maxOffset ||
                currentOffset < 0.0f && proposedOffset > maxOffset) {
            return 0.0f;
        }
        float absCurrent = Math.abs(currentOffset);
        float absDiff = Math.abs(proposedOffset - maxOffset);
        // Example: current 10, delta 5 and max 12 give an overshoot of 3, which beats 10, so 3 is
        // returned; current 2, delta 20 and max 12 return 2.
        return absCurrent < absDiff ? currentOffset : proposedOffset - maxOffset;
    }
}
