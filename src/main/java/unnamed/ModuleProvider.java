/*
 * Supplies WorkManager with one kind of worker per instance. It builds the worker through that
 * worker's generated factory, passing the context, the parameters and dependencies looked up from
 * the component at creation time. Any kind outside 0 to 3 falls to the version check worker.
 */
package unnamed;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selvirix.rateglance.data.local.RateDataStore;
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker_Factory;
import com.selvirix.rateglance.worker.AlertCheckWorker_Factory;
import com.selvirix.rateglance.worker.RateUpdateWorker_Factory;
import com.selvirix.rateglance.worker.ScreenWakeWorker_Factory;
import com.selvirix.rateglance.worker.VersionCheckWorker_Factory;

/**
 * The component's assisted factory of one worker, chosen by kind: 0 alert check, 1 rate bar,
 * 2 rate update, 3 screen wake, 4 version check. Each worker gets its bindings from the component
 * when WorkManager asks for it.
 */
public final class ModuleProvider implements WorkerAssistedFactory<ListenableWorker> {
    public final ServiceFactory factory;
    public final int kind;

    public ModuleProvider(ServiceFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        AppComponent component = factory.component;
        // The entitlement repository is fetched before the switch and shared by the alert, rate
        // bar, rate update and screen wake workers. The version check worker is built without it.
        EntitlementRepository repository = (EntitlementRepository) component.entitlementRepository.get();
        switch (kind) {
            case 0:
                return AlertCheckWorker_Factory.newInstance(context, params, (AlertRuleRepository) component.alertRuleRepository.get(), repository, (Notifier) component.alertNotifier.get());
            case 1:
                return RateBarNotificationWorker_Factory.newInstance(context, params, repository, (RateDataStore) component.rateRepository.get());
            case 2:
                // The rate update worker also receives two sets, entitlement refresh actions and
                // wake listeners, which the component assembles through its set methods.
                return RateUpdateWorker_Factory.newInstance(context, params, repository, component.setOfEntitlementRefreshAction(), component.setOfWakeListener());
            case 3:
                return ScreenWakeWorker_Factory.newInstance(context, params, repository, component.setOfWakeListener());
            default:
                return VersionCheckWorker_Factory.newInstance(context, params, (VersionCheckSource) component.versionChecker.get(), component.setOfWakeListener());
        }
    }
}
