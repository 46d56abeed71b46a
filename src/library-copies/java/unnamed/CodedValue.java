/*
 * Base type carrying one integer code, fixed once at construction.
 */
package unnamed;

public abstract class CodedValue {
    public final int code;

    public CodedValue(int code) {
        this.code = code;
    }
}
