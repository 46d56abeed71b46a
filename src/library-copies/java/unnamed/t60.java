/*
 * Node of a concurrent doubly linked list whose next and prev links change atomically through two
 * field updaters. A node reports through d() whether it should be skipped. e() splices a node out
 * by linking its nearest neighbours for which d() is false, retrying while those neighbours
 * change.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class t60 {
    public static final AtomicReferenceFieldUpdater e;
    public static final AtomicReferenceFieldUpdater f;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        Class cls = Object.class;
        e = AtomicReferenceFieldUpdater.newUpdater(t60.class, cls, "_next$volatile");
        f = AtomicReferenceFieldUpdater.newUpdater(t60.class, cls, "_prev$volatile");
    }

    public t60(v53 prev) {
        this._prev$volatile = prev;
    }

    public final void a() {
        f.set(this, null);
    }

    public final t60 c() {
        Object next = e.get(this);
        // A next link equal to nr1.u is reported as null, and e() treats such a node as having no
        // successor.
        if (next == nr1.u) {
            return null;
        }
        return (t60) next;
    }

    public abstract boolean d();

    // Unlinks this node by joining its nearest live neighbours.
    public final void e() {
        if (c() == null) {
            return;
        }
        retry: while (true) {
            AtomicReferenceFieldUpdater prevUpdater = t60.f;
            t60 prev;
            // Walks prev links backwards past every node whose d() is true, ending at null if all
            // of them are.
            for (prev = (t60) prevUpdater.get(this); prev != null && prev.d(); prev = (t60) prevUpdater.get(prev)) {}
            t60 next = c();
            next.getClass();
            t60 following;
            for (; next.d(); next = following) {
                following = next.c();
                if (following == null) {
                    break;
                }
            }
            while (true) {
                Object current = prevUpdater.get(next);
                // If next's prev link is already null it stays null; otherwise it points at the
                // first prev for which d() is false.
                t60 newPrev = (t60) current == null ? null : prev;
                do {
                    if (prevUpdater.compareAndSet(next, current, newPrev)) {
                        if (prev != null) {
                            e.set(prev, next);
                        }
                        // After the splice, if next has become skippable while still having a
                        // successor, or prev has become skippable, the links may skip too little,
                        // so the whole walk restarts.
                        if (next.d() && next.c() != null || prev != null && prev.d()) {
                            continue retry;
                        }
                        return;
                    }
                } while (prevUpdater.get(next) == current);
            }
        }
    }
}
