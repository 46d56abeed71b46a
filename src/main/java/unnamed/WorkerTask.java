/*
 * Runs one of five coroutine bodies picked by an integer kind, each acting on one stored argument:
 * a rate fetch, a starter, application startup scheduling, a refresher, or loading the daily rate
 * history file. invoke builds a fresh instance through create with the same kind and argument,
 * then runs invokeSuspend, which rethrows a failure passed in and dispatches on kind. The startup
 * body resets the scheduler, enqueues two unique periodic jobs under KEEP and one one-time rate
 * update, then asks billing to connect. The history body returns the parsed file, or null if it is
 * missing or unreadable.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.selvirix.rateglance.data.cache.HistoryStorage;
import com.selvirix.rateglance.data.cache.RateHistoryFileCache;
import com.selvirix.rateglance.domain.model.AppModule;
import com.selvirix.rateglance.worker.WorkScheduler;
import com.selvirix.rateglance.phone.PhoneApplication;
import com.selvirix.rateglance.shared.data.api.RateHistoryFile;
import com.selvirix.rateglance.worker.AlertCheckWorker;
import com.selvirix.rateglance.worker.RateUpdateWorker;
import com.selvirix.rateglance.worker.VersionCheckWorker;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class WorkerTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Picks the body: 0 rate fetch, 1 starter, 2 application startup, 3 refresher, and any other
     * value the history-file load; create maps every kind outside 0 to 3 to 4.
     */
    public final int kind;
    /**
     * The single input for the chosen kind; its type differs per kind and is checked only by
     * casts, so a mismatched argument fails with ClassCastException in create or invokeSuspend.
     */
    public final Object arg;

    public WorkerTask(int kind, Continuation completion, Object arg) {
        super(2, completion);
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Copies kind and argument into a new instance bound to the given completion; the value
     * parameter is dropped, so no body sees the scope or collector.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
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
                return new WorkerTask(4, completion, (RateHistoryFileCache) arg);
        }
    }

    /**
     * Called as a two-argument function: value is cast to CoroutineScope, or to FlowCollector for
     * kind 1, only as a type check, then a fresh instance runs its body with Unit as the starting
     * result.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((WorkerTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((WorkerTask) create((FlowCollector) value, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                return ((WorkerTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            case 3:
                return ((WorkerTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
            default:
                return ((WorkerTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object arg = this.arg;
        // Each branch first calls throwOnFailure, so a failure result is rethrown instead of
        // running the body; no branch suspends, so each one finishes in a single pass.
        switch (kind) {
            case 0:
                ResultKt.throwOnFailure(result);
                RateSource rateSource = (RateSource) arg;
                ((DefaultRateSource) rateSource).fetch();
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                Starter starter = (Starter) arg;
                starter.start();
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                PhoneApplication phoneApplication = (PhoneApplication) arg;
                WorkScheduler refreshScheduler = phoneApplication.getWorkScheduler();
                // The reset happens before any new work is enqueued, so the requests below are
                // added after it.
                refreshScheduler.reset();
                WorkScheduler refreshScheduler2 = phoneApplication.getWorkScheduler();
                AppModule appModule = AppModule.PHONE;
                refreshScheduler2.getClass();
                Set allContentUris = CollectionsKt.toSet(new LinkedHashSet());
                // The only requirement set is a connected network; all four boolean flags are
                // false and the content URI trigger set is empty.
                Constraints builder = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, allContentUris);
                TimeUnit timeUnit = TimeUnit.HOURS;
                // The version check repeats every 12 hours under the same network constraint.
                PeriodicWorkRequest.Builder periodicBuilder = new PeriodicWorkRequest.Builder(VersionCheckWorker.class, 12L, timeUnit);
                // The constraints are written straight onto the builder's work spec rather than
                // through a builder setter.
                periodicBuilder.getWorkSpec$work_runtime_release().constraints = builder;
                // The input data holds one entry, key "module" with the name of AppModule.PHONE,
                // so the worker knows which module scheduled it.
                Pair[] parameterPairArr = {new Pair("module", appModule.name())};
                Data.Builder dataBuilder = new Data.Builder();
                Pair modulePair = parameterPairArr[0];
                dataBuilder.put((String) modulePair.getFirst(), modulePair.getSecond());
                Data data = dataBuilder.build();
                // KEEP leaves an existing job with this unique name in place and drops the new
                // request, so running startup again does not restart the 12-hour cycle.
                refreshScheduler2.getEnqueuer().enqueueUniquePeriodicWork("version_check_work", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) periodicBuilder.setInputData(data)).build());
                WorkScheduler refreshScheduler3 = phoneApplication.getWorkScheduler();
                refreshScheduler3.getClass();
                Set allContentUris2 = CollectionsKt.toSet(new LinkedHashSet());
                Constraints builder2 = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, allContentUris2);
                // The alert check repeats hourly, with the same network constraint and no input
                // data.
                PeriodicWorkRequest.Builder periodicBuilder2 = new PeriodicWorkRequest.Builder(AlertCheckWorker.class, 1L, timeUnit);
                periodicBuilder2.getWorkSpec$work_runtime_release().constraints = builder2;
                // It is also unique under KEEP, so repeated startups keep a single alert job.
                refreshScheduler3.getEnqueuer().enqueueUniquePeriodicWork("alert_check_work", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) periodicBuilder2.build());
                WorkManager enqueuer = WorkManager.getInstance(phoneApplication);
                // The rate update is enqueued directly on WorkManager without a unique name, so
                // each startup run adds another one-time request.
                OneTimeWorkRequest.Builder oneTimeBuilder = new OneTimeWorkRequest.Builder(RateUpdateWorker.class);
                // The worker receives refresh_mode set to USER_VISIBLE.
                Pair[] parameterPairArr2 = {new Pair("refresh_mode", "USER_VISIBLE")};
                Data.Builder dataBuilder2 = new Data.Builder();
                Pair refreshPair = parameterPairArr2[0];
                dataBuilder2.put((String) refreshPair.getFirst(), refreshPair.getSecond());
                Data data2 = dataBuilder2.build();
                enqueuer.enqueue(((OneTimeWorkRequest.Builder) oneTimeBuilder.setInputData(data2)).build());
                // Billing is asked to connect only after all three work requests have been
                // submitted.
                phoneApplication.getBillingManager().ensureConnected();
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                Refresher refresher = (Refresher) arg;
                refresher.refresh();
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                RateHistoryFileCache historyCache = (RateHistoryFileCache) arg;
                HistoryStorage historyStorage = historyCache.getStorage();
                historyStorage.getClass();
                // The history lives in rates_daily.json inside the storage directory.
                File file = new File(historyStorage.getDirectory(), "rates_daily.json");
                Object rateHistoryFile = null;
                // A missing file returns null at once without touching the JSON decoder.
                if (file.exists()) {
                    // A read or parse failure yields null.
                    Object decoded;
                    try {
                        Json versionCache = historyStorage.getJson();
                        String fileText = FilesKt.readText(file, Charsets.UTF_8);
                        versionCache.getClass();
                        KSerializer serializer = RateHistoryFile.Companion.serializer();
                        // The file text is read as UTF-8 and decoded with the storage's own Json
                        // instance and the RateHistoryFile serializer.
                        decoded = (RateHistoryFile) versionCache.decodeFromString(serializer, fileText);
                    } catch (Throwable failure) {
                        // Any Throwable from reading or parsing is caught and wrapped rather than
                        // propagated.
                        decoded = new Result.Failure(failure);
                    }
                    // A wrapped failure leaves rateHistoryFile null, so callers get null for both
                    // a corrupt file and a missing one.
                    if (!(decoded instanceof Result.Failure)) {
                        rateHistoryFile = decoded;
                    }
                    return (RateHistoryFile) rateHistoryFile;
                }
                return null;
        }
    }
}
