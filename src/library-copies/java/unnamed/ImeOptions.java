/*
 * An immutable description of how an on-screen keyboard should behave: single-line mode,
 * capitalization, autocorrect, keyboard type, IME action and hint locales. equals and toString
 * read the six fields directly, while hashCode takes hintLocales.e rather than hintLocales itself.
 * toString passes the int codes through helper formatters, so the output shows those helpers' text
 * rather than raw numbers.
 */
package unnamed;

public final class ImeOptions {
    /**
     * The default is multi-line, capitalization 0, autocorrect on, keyboard type 1, IME action 1
     * and hint locales ip1.g.
     */
    public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, ip1.g);
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final ip1 hintLocales;

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, ip1 hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImeOptions)) {
            return false;
        } else {
            ImeOptions options = (ImeOptions)other;
            if (this.singleLine != options.singleLine) {
                return false;
            } else if (this.capitalization != options.capitalization) {
                return false;
            } else if (this.autoCorrect != options.autoCorrect) {
                return false;
            } else if (this.keyboardType != options.keyboardType) {
                return false;
            } else if (this.imeAction != options.imeAction) {
                return false;
            } else {
                return k10.n(this.hintLocales, options.hintLocales);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each ns0.b and v23.g step folds one more field into the running hash with the given
        // multiplier, in the same field order that equals uses.
        int result = Boolean.hashCode(this.singleLine) * 31;
        result = ns0.b(this.capitalization, result, 31);
        result = v23.g(this.autoCorrect, result, 31);
        result = ns0.b(this.keyboardType, result, 31);
        // Here 961 is 31 times 31, so the result is multiplied by 31 twice before the locale hash
        // is added.
        result = ns0.b(this.imeAction, result, 961);
        return this.hintLocales.e.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ImeOptions(singleLine=");
        builder.append(this.singleLine);
        builder.append(", capitalization=");
        builder.append(gr2.V(this.capitalization));
        builder.append(", autoCorrect=");
        builder.append(this.autoCorrect);
        builder.append(", keyboardType=");
        builder.append(sf1.a(this.keyboardType));
        builder.append(", imeAction=");
        builder.append(o81.a(this.imeAction));
        // The platformImeOptions=null text is written for every instance, since this class has no
        // such field.
        builder.append(", platformImeOptions=null, hintLocales=");
        builder.append(this.hintLocales);
        builder.append(")");
        return builder.toString();
    }
}
