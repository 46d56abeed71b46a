package unnamed;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity_GeneratedInjector;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity_GeneratedInjector;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity_GeneratedInjector;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity_GeneratedInjector;

/**
 * The activity component's declaration, as Hilt generates it: the entry points that Hilt's
 * activity, view-model, fragment and view managers look up on it, and the activities' injectors.
 */
public abstract class ComponentBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, PhoneMainActivity_GeneratedInjector,
        PhoneMainEntryPoint, WidgetConfigActivity_GeneratedInjector,
        TrendWidgetConfigActivity_GeneratedInjector, RateListWidgetConfigActivity_GeneratedInjector,
        CalcWidgetConfigActivity_GeneratedInjector {
}
