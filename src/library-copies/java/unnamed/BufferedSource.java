/*
 * Declares a buffered byte source that is also an NIO readable channel. It combines direct access
 * to its Buffer with typed reads of bytes, shorts, ints, longs, strings, lines and byte strings,
 * plus peeking, range comparison, requesting, skipping and option selection. It exposes no state
 * of its own, so all behaviour comes from implementations.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    long bytesRemaining();

    void discard(long byteCount);

    boolean exhausted();

    InputStream inputStream();

    void readFully(byte[] bytes) throws EOFException;

    long readAllTo(Buffer sink);

    ByteString readAllByteString();

    byte readByte();

    byte[] readByteArray();

    ByteString readByteString(long byteCount);

    int readInt();

    long readLong();

    short readShort();

    String readString(Charset charset);

    String readUtf8Bytes(long byteCount) throws EOFException;

    void readInto(Buffer sink, long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    PeekedBuffer peek();

    boolean rangeEquals(long offset, ByteString bytes);

    boolean request(long byteCount);

    void skip(long byteCount);

    long size();

    int select(Options options);
}
