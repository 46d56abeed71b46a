/*
 * Enumerates three fill options named NONE, ZERO and SPACE.
 */
package unnamed;

/** @noinspection ALL*/
public enum FillMode {
    NONE,
    ZERO,
    SPACE;

    FillMode() {
    }
}
