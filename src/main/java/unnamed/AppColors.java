package unnamed;

import androidx.compose.runtime.Immutable;

/**
 * The app's own colours for the current theme, as packed Compose colour values, read by the
 * screens through {@link ColorsLocal}. Each screen names the role it paints; roles that are one
 * colour of the palette share its value.
 */
@Immutable
public final class AppColors {
    public final long primary;
    public final long onPrimary;
    public final long surface;
    public final long onSurface;
    public final long error;
    /** Buttons, icons and links. */
    public final long accent;
    public final long primaryColor;
    public final long iconTint;
    /** Text on the screen's background and on cards. */
    public final long textColor;
    public final long contentColor;
    public final long containerColor;
    /** Secondary text. */
    public final long secondaryText;
    public final long secondaryTextColor;
    public final long muted;
    /** Highlighted text and rows. */
    public final long highlightText;
    public final long highlight;
    /** The base currency's row text. */
    public final long baseText;
    /** Calculator keypad keys. */
    public final long digitKey;
    public final long operatorKey;
    public final long clearKey;
    public final long onClearKey;

    public AppColors(ThemeColors palette) {
        this.primary = palette.primary;
        this.onPrimary = palette.onPrimary;
        this.surface = palette.surface;
        this.onSurface = palette.onSurface;
        this.error = palette.error;
        this.accent = palette.primary;
        this.primaryColor = palette.primary;
        this.iconTint = palette.primary;
        this.textColor = palette.onBackground;
        this.contentColor = palette.onSurface;
        this.containerColor = palette.surface;
        this.secondaryText = palette.outline;
        this.secondaryTextColor = palette.outline;
        this.muted = palette.outline;
        this.highlightText = palette.secondary;
        this.highlight = palette.secondary;
        this.baseText = palette.tertiary;
        this.digitKey = palette.surface;
        this.operatorKey = palette.secondary;
        this.clearKey = palette.error;
        this.onClearKey = palette.onError;
    }
}
