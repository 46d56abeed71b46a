/*
 * Serializer for JsonNull that only accepts JSON encoders and decoders. It always writes null and
 * reads back only a null literal. One shared INSTANCE and a NULL-kind descriptor are used.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonNull;

public final class JsonNullSerializer implements KSerializer {

    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final BuiltSerialDescriptor descriptor = DescriptorBuilders.buildSerialDescriptor("kotlinx.serialization.json.JsonNull", DescriptorKinds.NULL_KIND, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        CoroutineScopeUtils.verifyJsonDecoder(decoder);
        // decodeNotNullMark is true when the next value is not null, so any non-null input is
        // rejected before decodeNull consumes the literal.
        if (decoder.decodeNotNullMark()) {
            throw new JsonDecodeException("Expected 'null' literal");
        }
        decoder.decodeNull();
        return JsonNull.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The value argument is ignored; every call encodes null.
        CoroutineScopeUtils.verifyJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
