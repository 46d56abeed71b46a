/*
 * Converts a Days value to and from a one-field structure whose only element, index 0, is the
 * integer days count. The descriptor is built lazily and shared by both directions.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DaysSerializer implements KSerializer {
    public static final DaysSerializer INSTANCE = new DaysSerializer();
    /**
     * PUBLICATION mode lets concurrent first callers each build a descriptor, but only one result
     * is kept and returned afterwards.
     */
    public static final Lazy lazyDescriptor = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DescriptorFactory(17));

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        ElementDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean seen0 = false;
        int days = 0;
        // Reads element indexes until the decoder reports -1. An index other than 0 stops
        // decoding, and a repeated index 0 just overwrites days.
        while (true) {
            int index = compositeDecoder.decodeElementIndex(INSTANCE.getDescriptor());
            if (index == -1) {
                break;
            } else if (index != 0) {
                ActionParametersSerializer.throwUnknownIndex(index);
                throw null;
            } else {
                days = compositeDecoder.decodeIntElement(INSTANCE.getDescriptor(), 0);
                seen0 = true;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // A structure with no days element fails with MissingFieldException instead of defaulting
        // to 0.
        if (seen0) {
            return new Days(days);
        }
        throw new MissingFieldException("days", getDescriptor().getSerialName());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) lazyDescriptor.getValue();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Days value = (Days) obj;
        // Dereferences value so that a null argument fails before any output is written.
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        StructureEncoder compositeEncoder = encoder.beginStructure(descriptor);
        SerialDescriptor elementDescriptor = INSTANCE.getDescriptor();
        int days = value.days;
        CompositeEncoderImpl encoderImpl = (CompositeEncoderImpl) compositeEncoder;
        encoderImpl.encodeIntElement(0, days, elementDescriptor);
        encoderImpl.endStructure(descriptor);
    }
}
