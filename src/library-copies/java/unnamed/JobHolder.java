/*
 * Pairs an atomic job reference, null until set, with a RefreshMutex.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class JobHolder {
    public final AtomicReference job = new AtomicReference<>(null);
    public final RefreshMutex lock = new RefreshMutex();
}
