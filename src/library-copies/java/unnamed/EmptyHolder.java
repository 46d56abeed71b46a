/*
 * Holds one o83 instance, created when this class is first initialised and shared by every use of
 * the field.
 */
package unnamed;

public abstract class EmptyHolder {
    public static final o83 empty = new o83();
}
