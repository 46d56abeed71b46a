/*
 * Contract for reading a sample from a buffer source at an offset into a sink and returning an
 * int.
 */
package unnamed;

public interface SampleReader {
    int sample(BufferSource childrenSource, long offset, int minimumCapacity, BufferSink sink);
}
