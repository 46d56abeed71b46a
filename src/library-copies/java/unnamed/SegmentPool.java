/*
 * Pools reusable Segment objects in per-thread buckets, each an AtomicReference to the head of a
 * linked free list. take pops from the caller's bucket or allocates a new segment, and recycle
 * pushes an unlinked, unshared segment back. Each operation swaps in the LOCK sentinel while it
 * works, so a thread that finds a busy bucket allocates or drops the segment rather than waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment LOCK;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        // Sentinel compared only by identity; take never returns it.
        LOCK = new Segment(new byte[0], 0, 0, false, false);
        int max = Runtime.getRuntime().availableProcessors() * 2;
        // The bucket count is a power of two so that threadId & (count - 1) picks a bucket; with 4
        // processors, max is 8 and highestOneBit(7) gives 4 buckets.
        int highestOneBit = Integer.highestOneBit(max - 1);
        HASH_BUCKET_COUNT = highestOneBit;
        AtomicReference[] buckets = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; ++i) {
            buckets[i] = new AtomicReference<>();
        }
        hashBuckets = buckets;
    }

    public static final Segment take() {
        long threadId = Thread.currentThread().getId();
        int index = (int) (threadId & (HASH_BUCKET_COUNT - 1L));
        AtomicReference reference = hashBuckets[index];
        Segment currentSegment = (Segment) reference.getAndSet(LOCK);
        if (currentSegment == LOCK) {
            return new Segment();
        } else if (currentSegment == null) {
            // getAndSet left LOCK in the bucket, so the empty state must be put back.
            reference.set(null);
            return new Segment();
        } else {
            reference.set(currentSegment.next);
            currentSegment.next = null;
            // A pooled head's limit holds the list's running byte total, so it is cleared before
            // the segment is reused.
            currentSegment.limit = 0;
            return currentSegment;
        }
    }

    public static final void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            Failures.requirementFailed("Failed requirement.");
            return;
        }
        if (segment.shared) {
        } else {
            long threadId = Thread.currentThread().getId();
            int index = (int) (threadId & (HASH_BUCKET_COUNT - 1L));
            AtomicReference bucket = hashBuckets[index];
            Segment currentSegment = (Segment) bucket.getAndSet(LOCK);
            if (currentSegment == LOCK) {
            } else {
                int currentLimit = currentSegment != null ? currentSegment.limit : 0;
                // Pooled bytes grow by 8192 per segment; at 65536 the old head goes back and this
                // segment is dropped. Pushing onto an empty bucket sets limit to 8192.
                if (currentLimit >= 65536) {
                    bucket.set(currentSegment);
                } else {
                    segment.next = currentSegment;
                    segment.pos = 0;
                    segment.limit = currentLimit + 8192;
                    bucket.set(segment);
                }
            }
        }
    }
}
