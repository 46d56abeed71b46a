/*
 * Declares element-by-element reads from a structured input described by kotlinx.serialization
 * descriptors, with each read addressed by a descriptor and an element index. The byte, char,
 * short, float and inline reads take an InlineDescriptor. The other reads, including nested
 * serializable and nullable serializable values, take a SerialDescriptor. getSerializersModule
 * returns a LockHolder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface ElementDecoder {
    LockHolder getSerializersModule();

    void endStructure(SerialDescriptor serialDescriptor);

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    byte decodeByteElement(InlineDescriptor inlineDescriptor, int i);

    char decodeCharElement(InlineDescriptor inlineDescriptor, int i);

    int decodeIntElement(SerialDescriptor serialDescriptor, int i);

    Decoder decodeInlineElement(InlineDescriptor inlineDescriptor, int i);

    short decodeShortElement(InlineDescriptor inlineDescriptor, int i);

    float decodeFloatElement(InlineDescriptor inlineDescriptor, int i);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);
}
