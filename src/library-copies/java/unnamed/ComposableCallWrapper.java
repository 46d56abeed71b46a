/*
 * Holds six values and, when invoked with a composer and an int whose value is discarded, forwards
 * them to v71.a.
 */
package unnamed;

public final class ComposableCallWrapper extends yf1 implements l01 {
    public final k81 owner;
    public final String key;
    public final ou1 modifier;
    public final long duration;
    public final int width;
    public final int height;

    public ComposableCallWrapper(k81 owner, String key, ou1 modifier, long duration, int width, int height) {
        super(2);
        this.owner = owner;
        this.key = key;
        this.modifier = modifier;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q50 composer = (q50) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the stored width is forced on before x42.D, so width 4 enters as 5;
        // that result goes in the slot after the composer, while height is passed last unchanged.
        int updatedFlags = x42.D(this.width | 1);
        v71.a(this.owner, this.key, this.modifier, this.duration, composer, updatedFlags, this.height);
        return nv3.a;
    }
}
