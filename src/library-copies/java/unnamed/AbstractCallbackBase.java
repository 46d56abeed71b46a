/*
 * Abstract base that implements Resettable and adds nothing of its own.
 */
package unnamed;

public abstract class AbstractCallbackBase implements Resettable {
}
