/*
 * Holds twelve theme colours as long values and gives them value equality. equals checks for the
 * exact same class and then compares every field pair with Color2.isSameColor. hashCode folds all
 * twelve fields together through HashCodes.combine, passing 31 at each step.
 */
package unnamed;

public final class ThemeColors {
    public final long background;
    public final long error;
    public final long onBackground;
    public final long onError;
    public final long onPrimary;
    public final long onSecondary;
    public final long onSurface;
    public final long outline;
    public final long primary;
    public final long secondary;
    public final long surface;
    public final long tertiary;

    /**
     * Parameters arrive as primary, onPrimary, background, onBackground, surface, onSurface,
     * error, onError, secondary, onSecondary, outline and tertiary, which is not the field
     * declaration order. Callers must follow this constructor order.
     */
    public ThemeColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12) {
        this.primary = j;
        this.onPrimary = j2;
        this.background = j3;
        this.onBackground = j4;
        this.surface = j5;
        this.onSurface = j6;
        this.error = j7;
        this.onError = j8;
        this.secondary = j9;
        this.onSecondary = j10;
        this.outline = j11;
        this.tertiary = j12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so null or any object of another class is never equal.
        if (obj == null || ThemeColors.class != obj.getClass()) {
            return false;
        }
        ThemeColors colors = (ThemeColors) obj;
        // All twelve fields are compared, in an order unlike the declarations, and the chain stops
        // at the first pair that differs.
        return Color2.isSameColor(this.background, colors.background) && Color2.isSameColor(this.onPrimary, colors.onPrimary) && Color2.isSameColor(this.primary, colors.primary) && Color2.isSameColor(this.onSurface, colors.onSurface) && Color2.isSameColor(this.surface, colors.surface) && Color2.isSameColor(this.onBackground, colors.onBackground) && Color2.isSameColor(this.secondary, colors.secondary) && Color2.isSameColor(this.onError, colors.onError) && Color2.isSameColor(this.error, colors.error) && Color2.isSameColor(this.tertiary, colors.tertiary) && Color2.isSameColor(this.outline, colors.outline) && Color2.isSameColor(this.onSecondary, colors.onSecondary);
    }

    @Override
    public final int hashCode() {
        // The hash starts from background's Long.hashCode times 31 and combines the next ten
        // fields one by one. It then adds onSecondary's Long.hashCode, so every field contributes.
        return Long.hashCode(this.onSecondary) + HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(Long.hashCode(this.background) * 31, 31, this.onPrimary), 31, this.primary), 31, this.onSurface), 31, this.surface), 31, this.onBackground), 31, this.secondary), 31, this.onError), 31, this.error), 31, this.tertiary), 31, this.outline);
    }
}
