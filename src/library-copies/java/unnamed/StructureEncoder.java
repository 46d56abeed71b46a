/*
 * Declares the callbacks for writing one structured value: ending the structure, asking whether
 * default-valued elements should be written, and writing one element through its serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface StructureEncoder {
    void endStructure(SerialDescriptor descriptor);

    boolean shouldEncodeElementDefaults(SerialDescriptor descriptor);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);
}
