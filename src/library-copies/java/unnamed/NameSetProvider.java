/*
 * Contract for anything that reports a set of names.
 */
package unnamed;

import java.util.Set;

public interface NameSetProvider {
    Set names();
}
