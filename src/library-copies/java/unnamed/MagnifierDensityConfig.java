/*
 * Interface extending gh0 that declares no members of its own.
 */
package unnamed;

public interface MagnifierDensityConfig extends gh0 {
}
