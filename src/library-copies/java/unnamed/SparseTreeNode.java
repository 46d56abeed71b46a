/*
 * Int-keyed trie: insertPath follows route's keys from index up to sizeBefore, creating one-slot
 * children where missing, and stores route as value on the last node.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTreeNode {
    public final SparseArray children;
    public zt3 value;

    public SparseTreeNode(int n) {
        this.children = new SparseArray(n);
    }

    public final void insertPath(zt3 route, int index, int sizeBefore) {
        int key = route.a(index);
        var children = this.children;
        SparseTreeNode child;

        child = (children == null) ? null : (SparseTreeNode) children.get(key);
        if (child == null) {
            child = new SparseTreeNode(1);
            children.put(route.a(index), (Object) child);
        }
        // E.g. index 0, sizeBefore 1: children for route.a(0), then route.a(1), and the second
        // holds route.
        if (sizeBefore > index) {
            child.insertPath(route, index + 1, sizeBefore);
        } else {
            child.value = route;
        }
    }
}
