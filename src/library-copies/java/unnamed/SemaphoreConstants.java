/*
 * Holds settings and marker objects for semaphore code. The two int limits come from p62.R with
 * the given key names and the defaults 100 and 16. The four o2 markers are built with their names
 * and the same flags, so each is a distinct object.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = p62.R("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final o2 PERMIT;
    public static final o2 TAKEN;
    public static final o2 BROKEN;
    public static final o2 CANCELLED;
    public static final int SEGMENT_SIZE = p62.R("kotlinx.coroutines.semaphore.segmentSize", 16, 12);

    static {
        PERMIT = new o2("PERMIT", false, 5);
        TAKEN = new o2("TAKEN", false, 5);
        BROKEN = new o2("BROKEN", false, 5);
        CANCELLED = new o2("CANCELLED", false, 5);
    }

}
