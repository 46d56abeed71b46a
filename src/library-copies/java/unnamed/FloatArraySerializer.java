/*
 * Serializes float arrays element by element, using a float element serializer. Decoding appends
 * each float to a FloatArrayBuilder, which either starts from an existing array in toBuilder or is
 * passed in by the caller, and readElement writes at the builder's position after making room.
 * writeContent writes the first collectionSize floats, and each float follows an encodeElement
 * call for its index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class FloatArraySerializer extends ArraySerializerBase {
    /**
     * Shared instance that uses FloatSerializer for the elements.
     */
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(FloatSerializer.INSTANCE);

    public FloatArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        float[] array = (float[]) obj;
        // getClass throws NullPointerException when obj is null.
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object obj) {
        FloatArrayBuilder builder = (FloatArrayBuilder) obj;
        builder.getClass();
        float value = decoder.decodeFloatElement(this.descriptor, index);
        // Room is made before the write because position may already equal the buffer length.
        ArrayBuilder.ensureDefaultCapacity(builder);
        float[] buffer = builder.buffer;
        int position = builder.position;
        // position counts the stored values and moves past the slot being filled. Reading elements
        // 0, 1 and 2 fills slots 0, 1 and 2 and leaves position at 3.
        builder.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        float[] array = (float[]) obj;
        array.getClass();
        FloatArrayBuilder builder = new FloatArrayBuilder();
        // The builder takes the array as its buffer with position at its end, so decoded values go
        // after the existing ones. ensureCapacity(10) then asks for room for at least 10.
        builder.buffer = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // A zero-length array stands for an empty collection.
        return new float[0];
    }

    @Override
    public final void writeContent(StructureEncoder encoder, Object obj, int collectionSize) {
        float[] value = (float[]) obj;
        encoder.getClass();
        value.getClass();
        // Only the first collectionSize entries are written, and the caller supplies that count.
        for (int i = 0; i < collectionSize; i++) {
            float element = value[i];
            CompositeEncoderImpl compositeEncoderImpl = (CompositeEncoderImpl) encoder;
            ArrayDescriptor descriptor = this.descriptor;
            descriptor.getClass();
            compositeEncoderImpl.encodeElement(descriptor, i);
            compositeEncoderImpl.encodeFloat(element);
        }
    }
}
