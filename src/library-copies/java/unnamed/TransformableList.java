/*
 * Interface extending List with observer, view, snapshot and raw index operations, left to
 * implementers.
 */
package unnamed;

import java.util.List;

public interface TransformableList extends List {
    void addObserver(lu value);

    List asList();

    TransformableList snapshot();

    Object rawAt(int index);
}
