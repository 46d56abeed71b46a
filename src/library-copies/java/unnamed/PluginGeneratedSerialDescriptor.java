/*
 * Serial descriptor built from a builder's parallel lists of element names, descriptors,
 * annotations and optional flags, each copied into an array indexed by element position. The
 * constructor also builds a set of the names and a name-to-index map, so getElementIndex is a
 * single map lookup. It defers the hash to a lazy value. equals checks serial name, type
 * parameters, element count and each element descriptor's name and kind, and toString lists the
 * elements from 0 up to elementsCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PluginGeneratedSerialDescriptor implements SerialDescriptor, NameSetProvider {
    public final List[] elementAnnotations;
    /**
     * Given by the caller rather than taken from the builder lists; equals and toString iterate
     * over exactly this many elements.
     */
    public final int elementsCount;
    public final SerialDescriptor[] elementDescriptors;
    public final String[] elementNames;
    public final boolean[] elementOptional;
    public final Map indices;
    public final ComposerSetters kind;
    public final LazyValue hashCodeLazy;
    public final String serialName;
    public final SerialDescriptor[] typeParameterDescriptors;
    public final HashSet uniqueNames;

    public PluginGeneratedSerialDescriptor(String serialName, ComposerSetters kind, int elementsCount, List typeParameters, SerialDescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        List names = builder.names;
        names.getClass();
        // The set is sized from the count of names before they are added.
        HashSet uniqueNames = new HashSet(StdlibHelpers.mapCapacity(StdlibUtils.sizeOrDefault(names, 12)));
        CollectionAccessKt.addAllTo(names, uniqueNames);
        this.uniqueNames = uniqueNames;
        this.elementNames = (String[]) builder.names.toArray(new String[0]);
        this.elementDescriptors = StdlibUtils.toDescriptorArray(builder.descriptors);
        this.elementAnnotations = (List[]) builder.annotations.toArray(new List[0]);
        Collection optional = builder.optional;
        optional.getClass();
        // Unboxes the optional flags in iteration order, so entry i corresponds to element i.
        boolean[] booleans = new boolean[optional.size()];
        Iterator it = optional.iterator();
        int index = 0;
        while (it.hasNext()) {
            booleans[index] = (Boolean) it.next();
            index++;
        }
        this.elementOptional = booleans;
        // Pairs each name with its position in elementNames and turns the pairs into the indices
        // map; for example, names [id, rate] give id → 0 and rate → 1.
        IterableWrapper elements = new IterableWrapper(1, new SupplierLambda(1, this.elementNames));
        ArrayList result = new ArrayList(StdlibUtils.sizeOrDefault(elements, 10));
        Iterator iterator = elements.iterator();
        while (true) {
            IndexingIterator iterator3 = (IndexingIterator) iterator;
            if (!iterator3.source.hasNext()) {
                break;
            }
            IndexedItem pair = (IndexedItem) iterator3.next();
            Object first = pair.value;
            Integer second = pair.index;
            result.add(new ParameterPair(first, second));
        }
        this.indices = StdlibHelpers.toMap(result);
        this.typeParameterDescriptors = StdlibUtils.toDescriptorArray(typeParameters);
        // The hash is produced once, by a SupplierLambda over this descriptor, the first time
        // hashCode asks for it.
        this.hashCodeLazy = new LazyValue(new SupplierLambda(13, this));
    }

    /**
     * A name not present in indices yields -3 rather than an exception; a null name throws before
     * the lookup.
     */
    @Override
    public int getElementIndex(String name) {
        name.getClass();
        Integer indexOf = (Integer) this.indices.get(name);
        return indexOf != null ? indexOf : -3;
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public ComposerSetters getKind() {
        return this.kind;
    }

    @Override
    public int getElementsCount() {
        return this.elementsCount;
    }

    /**
     * The element getters index straight into arrays, so a position outside 0 to length - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public String getElementName(int i) {
        return this.elementNames[i];
    }

    /**
     * Only another PluginGeneratedSerialDescriptor can be equal, and type parameters are compared
     * element by element with Arrays.equals. Element names, annotations and optional flags are not
     * compared; per element, only the descriptor's serial name and kind must match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PluginGeneratedSerialDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor) other;
            if (this.serialName.equals(descriptor.getSerialName())) {
                PluginGeneratedSerialDescriptor generated = (PluginGeneratedSerialDescriptor) other;
                if (Arrays.equals(this.typeParameterDescriptors, generated.typeParameterDescriptors) && descriptor.getElementsCount() == this.elementsCount) {
                    int index = 0;
                    while (index < this.elementsCount) {
                        SerialDescriptor descriptor1 = this.elementDescriptors[index];
                        String name = descriptor1.getSerialName();
                        String otherName = descriptor.getElementDescriptor(index).getSerialName();
                        if (StdlibUtils.areEqual(name, otherName) && StdlibUtils.areEqual(descriptor1.getKind(), descriptor.getElementDescriptor(index).getKind())) {
                            index = index + 1;
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Set names() {
        return this.uniqueNames;
    }

    /**
     * Both answers are fixed for every instance, as is the empty class-level annotation list
     * below.
     */
    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public List getAnnotations() {
        return EmptyValues.LIST;
    }

    @Override
    public List getElementAnnotations(int i) {
        return this.elementAnnotations[i];
    }

    @Override
    public int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int i) {
        return this.elementDescriptors[i];
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    /**
     * Joins the element positions from 0 up to elementsCount, each rendered by a FormatterLambda
     * over this descriptor, with ", " between them inside serialName( and ).
     */
    @Override
    public String toString() {
        return CollectionAccessKt.joinToString(MathClampKt.rangeUntil(0, this.elementsCount), ", ", this.serialName.concat("("), ")", new FormatterLambda(22, this), 24);
    }
}
