/*
 * Builds one cj3 around an e24 created with argument 4, once, when the class loads, and shares it
 * through a static field.
 */
package unnamed;

public abstract class SharedPoolHolder {
    public static final cj3 sharedPool;

    static {
        e24 factory = new e24(4);
        sharedPool = new cj3(factory);
    }

}
