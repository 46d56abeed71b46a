/*
 * A serial descriptor whose inline flag is always true. Its equals returns true only for another
 * p91 whose a value matches descriptor.b(), whose j arrays are equal, and whose element count and
 * per-element b() and c() results all match. hashCode is built from the parent's hash, and
 * isInline reports the fixed flag.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class p91 extends oi2 {
    public final boolean inline;

    public p91(String serialName, q91 serializer) {
        super(serialName, serializer, 1);
        // Set here and never changed, so every p91 reports itself as inline.
        this.inline = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof p91)) {
            return false;
        } else {
            // other is known to be a p91 at this point, so both casts succeed. this.a is compared
            // against the other's b() result.
            SerialDescriptor descriptor = (SerialDescriptor)other;
            if (!this.a.equals(descriptor.b())) {
                return false;
            } else {
                p91 inlineDescriptor = (p91)other;
                if (!inlineDescriptor.inline) {
                    return false;
                } else if (!Arrays.equals((SerialDescriptor[])this.j.getValue(), (SerialDescriptor[])inlineDescriptor.j.getValue())) {
                    return false;
                } else if (this.c != descriptor.d()) {
                    return false;
                } else {
                    int count = this.c;

                    // Stops at the first element whose b() or c() results differ. For example,
                    // with three elements and a mismatch at index 1, index 2 is never checked.
                    for(int index = 0; index < count; ++index) {
                        if (!k10.n(this.i(index).b(), descriptor.i(index).b())) {
                            return false;
                        }

                        if (!k10.n(this.i(index).c(), descriptor.i(index).c())) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // This only scales the parent's hash by 31, so any two instances with equal parent hashes
        // still collide.
        return super.hashCode() * 31;
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }
}
