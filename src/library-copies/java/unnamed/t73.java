/*
 * Contract with one method returning an untyped Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface t73 {
    Iterator iterator();
}
