/*
 * Static helpers that chain a semantics element onto a modifier. clearAndSetSemantics adds a
 * ClearAndSetSemanticsElement, and appendSemantics adds an AppendedSemanticsElement that carries
 * the mergeDescendants flag.
 */
package unnamed;

import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SemanticsModifiers {

    public static final AtomicInteger counter = new AtomicInteger(0);

    public static final ModifierHolder clearAndSetSemantics(ModifierHolder modifier, ComposeFunction properties) {
        return modifier.then(new ClearAndSetSemanticsElement(properties));
    }

    public static final ModifierHolder appendSemantics(ModifierHolder modifier, boolean mergeDescendants, ComposeFunction properties) {
        return modifier.then(new AppendedSemanticsElement(properties, mergeDescendants));
    }
}
