/*
 * Plain holder pairing a label with a list of items. The list is stored as passed, without a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LabeledItems {

    public static final int ZERO_INDEX = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final String label;
    public final List items;

    public LabeledItems(String label, List items) {
        this.label = label;
        this.items = items;
    }
}
