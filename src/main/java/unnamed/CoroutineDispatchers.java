/*
 * Holds the main and IO coroutine dispatchers in static fields, read once from Dispatchers when
 * the class is initialised.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class CoroutineDispatchers {
    public static final CoroutineDispatcher main;
    public static final CoroutineDispatcher io;

    static {
		main = Dispatchers.getMain();
		io = Dispatchers.getIO();
    }
}
