/*
 * Stateless singleton that hands a View to ViewHelpers. applyToView calls reset, and
 * applyWithInsets attaches the shared ViewCallback instance.
 */
package unnamed;

import android.view.View;

public final class ViewApplier {
    public static final ViewApplier INSTANCE = new ViewApplier();

    public final void applyToView(View view) {
        ViewHelpers.reset(view);
    }

    public final void applyWithInsets(View view) {
        ViewCallback property = ViewCallback.INSTANCE;
        ViewCallback property1 = ViewCallback.INSTANCE;
        ViewHelpers.attach(view, property);
    }
}
