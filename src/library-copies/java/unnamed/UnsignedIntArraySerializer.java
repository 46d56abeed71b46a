/*
 * Serializes UnsignedIntArray values, which wrap an int array, using an unsigned-int element
 * serializer. Each element passes through an inline encoder or decoder as a plain int. readElement
 * appends to a builder's buffer at its position, and writeContent writes the first collectionSize
 * values in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UnsignedIntArraySerializer extends ArraySerializerBase {
    /**
     * Shared instance that uses UIntSerializer for the elements.
     */
    public static final UnsignedIntArraySerializer INSTANCE = new UnsignedIntArraySerializer(UIntSerializer.INSTANCE);

    public UnsignedIntArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        // The size is the length of the wrapped array.
        int[] values = ((UnsignedIntArray) obj).values;
        return values.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object obj) {
        UnsignedIntArrayBuilder builder = (UnsignedIntArrayBuilder) obj;
        builder.getClass();
        ArrayDescriptor descriptor = this.descriptor;
        // Each element is read through the inline decoder for its index and kept as an int with
        // the same bits.
        int value = decoder.decodeInlineElement(descriptor, index).decodeInt();
        // Room is made before writing at position, which may equal the buffer length.
        ArrayBuilder.ensureDefaultCapacity(builder);
        int[] buffer = builder.buffer;
        int position = builder.position;
        // A builder at position 2 stores the value in slot 2 and moves to 3.
        builder.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] values = ((UnsignedIntArray) obj).values;
        UnsignedIntArrayBuilder builder = new UnsignedIntArrayBuilder();
        // The builder starts on the wrapped array with position at its end, so decoded values
        // follow the existing ones. ensureCapacity(10) requests room for at least 10.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // An empty collection is an UnsignedIntArray around a zero-length array.
        int[] value = new int[0];
        return new UnsignedIntArray(value);
    }

    @Override
    public final void writeContent(StructureEncoder encoder, Object obj, int collectionSize) {
        int[] value = ((UnsignedIntArray) obj).values;
        encoder.getClass();
        for (int i = 0; i < collectionSize; i++) {
            ArrayDescriptor descriptor = this.descriptor;
            // Each element gets its own inline encoder, taken from the descriptor and its index,
            // before the int is written.
            InlineEncoder inlineEncoder = ((CompositeEncoderImpl) encoder).encodeInlineElement(descriptor, i);
            int element = value[i];
            inlineEncoder.encodeInt(element);
        }
    }
}
