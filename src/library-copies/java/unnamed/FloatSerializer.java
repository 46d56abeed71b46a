/*
 * Serializes Kotlin Float values through kotlinx.serialization, using one shared instance and a
 * primitive descriptor named kotlin.Float.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", PrimitiveTypeKind.FLOAT);

    @Override
    public final Object deserialize(Decoder decoder) {
        // The decoded primitive is boxed because deserialize returns an Object.
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed with floatValue, so a Double of 0.1 is encoded as
        // the nearest float; a non-Number throws ClassCastException.
        float floatValue = ((Number) value).floatValue();
        encoder.encodeFloat(floatValue);
    }
}
