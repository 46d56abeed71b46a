/*
 * Serializes unsigned ints as their underlying int through an inline descriptor named kotlin.UInt
 * that wraps the Int serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineClassDescriptor descriptor = FlowAwait.inlineDescriptor("kotlin.UInt", IntSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // The raw bits are kept unchanged, so values above Int.MAX_VALUE travel as negative ints;
        // for example, 4294967295u is carried as -1.
        int value = decoder.decodeInline(descriptor).decodeInt();
        return new UnsignedInt(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Encodes the wrapped bits as a signed int, the inverse of deserialize.
        int value = ((UnsignedInt) obj).data;
        encoder.encodeInline(descriptor).encodeInt(value);
    }
}
