/*
 * Appends an accessibility set-progress action to the given list for an enabled node whose
 * semantics config holds a SemanticsResult under key t63.g, labelling the action with that
 * result's label.
 */
package unnamed;

public abstract class ProgressActionHelper {
    public static final void applyProgressAction(SemanticsActionList semanticsActionList, SemanticsNodeWrapper semanticsNodeWrapper) {
        // The progress action is only offered for enabled nodes
        if (EmptySerializers.isEnabled(semanticsNodeWrapper)) {
            v63 config = semanticsNodeWrapper.config;
            SemanticsKey semanticsKey = t63.g;
            Object obj = config.e.get(semanticsKey);
            SemanticsResult semanticsResult = (SemanticsResult) (obj == null ? null : obj);
            // A missing entry adds nothing to the list.
            if (semanticsResult != null) {
                semanticsActionList.add(new w1(null, android.R.id.accessibilityActionSetProgress, semanticsResult.label, null));
            }
        }
    }
}
