/*
 * Maps DisplayState ordinals to switch case numbers; only ordinal 1 maps to case 1, and every
 * other ordinal maps to 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$DisplayState;

    static {
        int[] ordinals = new int[DisplayState.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$DisplayState = ordinals;
    }
}
