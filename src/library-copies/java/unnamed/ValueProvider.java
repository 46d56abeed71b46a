/*
 * ReadableState whose current value is read through getValue.
 */
package unnamed;

public interface ValueProvider extends ReadableState {
    Object getValue();
}
