/*
 * Supplies a fixed value when invoked: 1 if hasNavigationIcon is true, otherwise 3.
 */
package unnamed;

public final class ChoiceIndexProvider implements Function0 {
    public final boolean hasNavigationIcon;

    public ChoiceIndexProvider(boolean hasNavigationIcon) {
        this.hasNavigationIcon = hasNavigationIcon;
    }

    @Override
    public final Object invoke() {
        if (this.hasNavigationIcon) {
            return 1;
        }
        return 3;
    }
}
