/*
 * Serial descriptor that builds its real descriptor only when first needed, through a LazyValue
 * wrapping the producer. Most queries forward to getDescriptor(), which forces the producer on
 * first use. getAnnotations, g and isInline answer with fixed values and do not force it.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {
    public final LazyValue lazyDescriptor;

    public LazySerialDescriptor(Function0 producer) {
        this.lazyDescriptor = new LazyValue(producer);
    }

    public final SerialDescriptor getDescriptor() {
        // The producer's result is cast to SerialDescriptor, so a producer returning anything else
        // fails here with a ClassCastException.
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final String b() {
        return getDescriptor().b();
    }

    @Override
    public final List getAnnotations() {
        return EmptyValues.LIST;
    }

    @Override
    public final ComposerSetters c() {
        return getDescriptor().c();
    }

    @Override
    public final int d() {
        return getDescriptor().d();
    }

    @Override
    public final String e(int i) {
        return getDescriptor().e(i);
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final List h(int i) {
        return getDescriptor().h(i);
    }

    @Override
    public final SerialDescriptor i(int i) {
        return getDescriptor().i(i);
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean j(int i) {
        return getDescriptor().j(i);
    }

    @Override
    public final int a(String name) {
        return getDescriptor().a(name);
    }
}
