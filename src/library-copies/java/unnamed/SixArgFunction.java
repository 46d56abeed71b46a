/*
 * Function taking six untyped arguments and returning one result.
 */
package unnamed;

public interface SixArgFunction extends BaseFunction {
    Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
