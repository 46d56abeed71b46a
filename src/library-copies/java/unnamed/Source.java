package unnamed;

import java.io.Closeable;

/**
 * Pull-based byte input that reads into a Buffer and exposes a Timeout.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
