/*
 * Declares a byte sink that is also an NIO WritableByteChannel. Every write method except writeAll
 * returns a BufferedSink, so calls can be chained. flush is the only member declared here that is
 * marked to throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink B();

    BufferedSink k();

    @Override
    void flush() throws IOException;

    Buffer getBuffer();

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeByte(int i);

    BufferedSink write(ByteString byteString);

    BufferedSink O(long j);

    BufferedSink f(long j);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int i);

    BufferedSink writeUtf8(String str);
}
