package unnamed;

/**
 * Static aliases for the main and IO dispatchers.
 */
public abstract class CoroutineDispatchers {
    public static final DispatcherRef main;
    public static final DispatcherRef io;

    static {
		main = DispatcherRef.MAIN;
		io = DispatcherRef.IO;
    }
}
