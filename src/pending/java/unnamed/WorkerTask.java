package unnamed;

import com.selvirix.rateglance.domain.model.AppModule;
import com.selvirix.rateglance.phone.PhoneApplication;
import com.selvirix.rateglance.shared.data.api.RateHistoryFile;
import com.selvirix.rateglance.worker.AlertCheckWorker;
import com.selvirix.rateglance.worker.RateUpdateWorker;
import com.selvirix.rateglance.worker.VersionCheckWorker;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

/**
 * One coroutine body for five jobs, chosen by kind. Any kind other than 0 to 3 runs the
 * history-file read in the default branch.
 */
public final class WorkerTask extends BaseContinuation implements Function2 {

    public final int kind;
    public final Object arg;

    public WorkerTask(int kind, ResumableContinuation completion, Object arg) {
        super(2, completion);
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final ResumableContinuation create(Object value, ResumableContinuation completion) {
        // create must keep kind and arg unchanged, because invokeSuspend picks its work from them.
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                return new WorkerTask(0, completion, (RateSource) arg);
            case 1:
                return new WorkerTask(1, completion, (Starter) arg);
            case 2:
                return new WorkerTask(2, completion, (PhoneApplication) arg);
            case 3:
                return new WorkerTask(3, completion, (Refresher) arg);
            default:
                return new WorkerTask(4, completion, (HistoryCache) arg);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Each call builds a fresh instance through create and runs it at once, so this
                // instance is never resumed itself.
                return ((WorkerTask) create((CoroutineScope) value, (ResumableContinuation) completion)).invokeSuspend(unit);
            case 1:
                return ((WorkerTask) create((ValueCollector) value, (ResumableContinuation) completion)).invokeSuspend(unit);
            case 2:
                return ((WorkerTask) create((CoroutineScope) value, (ResumableContinuation) completion)).invokeSuspend(unit);
            case 3:
                return ((WorkerTask) create((CoroutineScope) value, (ResumableContinuation) completion)).invokeSuspend(unit);
            default:
                return ((WorkerTask) create((CoroutineScope) value, (ResumableContinuation) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                // Each branch rethrows a failed resume result before doing any work.
                FailureRethrower.throwOnFailure(result);
                RateSource rateSource = (RateSource) arg;
                ((DefaultRateSource) rateSource).fetch();
                return unit;
            case 1:
                FailureRethrower.throwOnFailure(result);
                Starter starter = (Starter) arg;
                starter.start();
                return unit;
            case 2:
                FailureRethrower.throwOnFailure(result);
                PhoneApplication phoneApplication = (PhoneApplication) arg;
                RefreshScheduler refreshScheduler = phoneApplication.getWorkScheduler();
                // Order matters here: the scheduler is reset before any work is enqueued, and
                // billing connects only after every request has been handed off.
                refreshScheduler.reset();
                RefreshScheduler refreshScheduler2 = phoneApplication.getWorkScheduler();
                AppModule appModule = AppModule.PHONE;
                refreshScheduler2.getClass();
                Set allContentUris = CollectionAccessKt.withSet(new LinkedHashSet());
                Constraints builder = new Constraints(2, false, false, false, false, -1L, -1L, allContentUris);
                TimeUnit timeUnit = TimeUnit.HOURS;
                // Periodic version check every 12 hours, tagged with the PHONE module name.
                PeriodicBuilder periodicBuilder = new PeriodicBuilder(VersionCheckWorker.class, 12L, timeUnit);
                ((WorkSpec) periodicBuilder.workSpec).constraints = builder;
                ParameterPair[] parameterPairArr = {new ParameterPair("module", appModule.name())};
                DataBuilder dataBuilder = new DataBuilder(0);
                ParameterPair modulePair = parameterPairArr[0];
                dataBuilder.put(modulePair.second, (String) modulePair.first);
                Data data = dataBuilder.build();
                // Enqueued as unique work, so repeated startups act on one named
                // "version_check_work" entry instead of adding duplicates.
                refreshScheduler2.enqueuer.enqueueUniqueWork("version_check_work", 2, (PeriodicWorkRequest) ((PeriodicBuilder) periodicBuilder.setInputData(data)).build());
                RefreshScheduler refreshScheduler3 = phoneApplication.getWorkScheduler();
                refreshScheduler3.getClass();
                Set allContentUris2 = CollectionAccessKt.withSet(new LinkedHashSet());
                Constraints builder2 = new Constraints(2, false, false, false, false, -1L, -1L, allContentUris2);
                // Alert check runs every hour under its own unique name, with no input data.
                PeriodicBuilder periodicBuilder2 = new PeriodicBuilder(AlertCheckWorker.class, 1L, timeUnit);
                ((WorkSpec) periodicBuilder2.workSpec).constraints = builder2;
                refreshScheduler3.enqueuer.enqueueUniqueWork("alert_check_work", 2, (PeriodicWorkRequest) periodicBuilder2.build());
                WorkEnqueuer enqueuer = WorkEnqueuers.getInstance(phoneApplication);
                // A one-time rate update is requested immediately, with refresh_mode set to
                // USER_VISIBLE.
                OneTimeBuilder oneTimeBuilder = new OneTimeBuilder(RateUpdateWorker.class);
                ParameterPair[] parameterPairArr2 = {new ParameterPair("refresh_mode", "USER_VISIBLE")};
                DataBuilder dataBuilder2 = new DataBuilder(0);
                ParameterPair refreshPair = parameterPairArr2[0];
                dataBuilder2.put(refreshPair.second, (String) refreshPair.first);
                Data data2 = dataBuilder2.build();
                enqueuer.enqueue(((OneTimeBuilder) oneTimeBuilder.setInputData(data2)).build());
                phoneApplication.getBillingManager().connect();
                return unit;
            case 3:
                FailureRethrower.throwOnFailure(result);
                Refresher refresher = (Refresher) arg;
                refresher.refresh();
                return unit;
            default:
                FailureRethrower.throwOnFailure(result);
                HistoryCache historyCache = (HistoryCache) arg;
                HistoryStorage historyStorage = historyCache.storage;
                historyStorage.getClass();
                // The daily history lives in rates_daily.json inside the storage directory. If the
                // file is missing, the result is null.
                File file = new File(historyStorage.directory, "rates_daily.json");
                Object rateHistoryFile = null;
                if (file.exists()) {
                    // A read or parse failure yields null.
                    Object decoded;
                    // Throwable is caught, so errors as well as exceptions become a Failure, and
                    // the Failure is discarded.
                    try {
                        VersionCache versionCache = historyStorage.json;
                        String fileText = AlertComposables.readFileText(file);
                        versionCache.getClass();
                        KSerializer serializer = RateHistoryFile.Companion.serializer();
                        decoded = (RateHistoryFile) versionCache.decode(fileText, serializer);
                    } catch (Throwable failure) {
                        decoded = new Failure(failure);
                    }
                    if (!(decoded instanceof Failure)) {
                        rateHistoryFile = decoded;
                    }
                    return (RateHistoryFile) rateHistoryFile;
                }
                return null;
        }
    }
}
