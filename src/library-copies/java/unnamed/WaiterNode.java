/*
 * Linked waiter node. The no-argument constructor stores the calling thread through
 * FutureAtomics.HELPER, while SENTINEL uses the int constructor and stores no thread.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread waiterThread;
    public volatile WaiterNode next;

    public WaiterNode() {
        Thread thread = Thread.currentThread();
        FutureAtomics.HELPER.putThread(this, thread);
    }

    public WaiterNode(int sentinel) {
    }
}
