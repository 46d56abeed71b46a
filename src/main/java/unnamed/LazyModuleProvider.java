/*
 * Builds the trend widget's updater worker for WorkManager's assisted injection. It passes the
 * context and worker parameters straight through and takes the painter from the component reached
 * through the stored factory.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selvirix.rateglance.phone.widget.TrendWidgetPainter;
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater;
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater_AssistedFactory;
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater_Factory;

/** The component's assisted factory of the trend widget's updater, over its shared painter. */
public final class LazyModuleProvider implements TrendWidgetUpdater_AssistedFactory {
    public final ServiceFactory factory;

    public LazyModuleProvider(ServiceFactory factory) {
        this.factory = factory;
    }

    @Override
    public TrendWidgetUpdater create(Context context, WorkerParameters params) {
        // get() is called on each create, so whether updaters share one painter depends on how
        // that provider is scoped.
        return TrendWidgetUpdater_Factory.newInstance(context, params, (TrendWidgetPainter) factory.component.trendWidgetPainter.get());
    }
}
