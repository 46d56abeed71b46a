/*
 * Immutable value holding five colors: background, text and icon, plus disabled text and disabled
 * icon. Equality compares each pair of colors through Color2.isSameColor. hashCode folds the five
 * long values together with a multiplier of 31. toString prints every color through the shared
 * color formatting helpers, in field order.
 */
package unnamed;

/** @noinspection ALL*/
public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another ContextMenuColors can be equal; the checks stop at the first pair that
        // differs and return false.
        if (o != null && (o instanceof ContextMenuColors)) {
            ContextMenuColors other = (ContextMenuColors) o;
            if (!Color2.isSameColor(this.backgroundColor, other.backgroundColor)) {
                return false;
            }
            if (!Color2.isSameColor(this.textColor, other.textColor)) {
                return false;
            }
            if (!Color2.isSameColor(this.iconColor, other.iconColor)) {
                return false;
            }
            if (!Color2.isSameColor(this.disabledTextColor, other.disabledTextColor)) {
                return false;
            }
            if (!Color2.isSameColor(this.disabledIconColor, other.disabledIconColor)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Color2.hashSeed;
        // Fields are combined in order: the background hash is multiplied by 31, then text, icon
        // and disabled text are each folded in by HashUtils.combine with 31, and the disabled icon
        // hash is added last. Reordering these changes every hash.
        return Long.hashCode(this.disabledIconColor) + HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendColor call writes one color followed by the label of the next field, so the
        // last color is formatted separately and closed with the parenthesis.
        RememberHolder.appendColor(this.backgroundColor, sb, ", textColor=");
        RememberHolder.appendColor(this.textColor, sb, ", iconColor=");
        RememberHolder.appendColor(this.iconColor, sb, ", disabledTextColor=");
        RememberHolder.appendColor(this.disabledTextColor, sb, ", disabledIconColor=");
        sb.append((Object) Color2.formatColor(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
