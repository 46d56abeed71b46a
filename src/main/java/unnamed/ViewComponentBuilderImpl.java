package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/** Builds the component of a view; no view of the app takes injections, so it holds nothing. */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    @Override
    public ViewComponentBuilder view(View view) {
        return this;
    }

    @Override
    public ViewComponent build() {
        return new ViewScope();
    }

    private static final class ViewScope implements ViewComponent, GeneratedComponent {
    }
}
