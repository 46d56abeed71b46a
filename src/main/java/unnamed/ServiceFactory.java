/*
 * Provider behind the dependency graph: each instance is bound to one AppComponent and a
 * providerId, and get() builds the object for that id, pulling its own dependencies from other
 * providers held in component fields. Objects chain through these lookups, e.g.
 * ExchangeRateRepositoryImpl needs a RatesEngine, which needs an AndroidRatesApi, which needs
 * three Retrofit services, which all share the OkHttpClient and Json providers. Most cases create
 * a new object on every call, and others return an existing instance; any reuse beyond that
 * depends on the providers stored on the component.
 */
package unnamed;

import android.content.Context;

import com.selvirix.rateglance.data.api.ExchangeRateApiService;
import com.selvirix.rateglance.data.api.IntegrityApiService;
import com.selvirix.rateglance.data.api.FrankfurterApiService;
import com.selvirix.rateglance.data.api.RateHistoryApiService;
import com.selvirix.rateglance.data.api.VersionApiService;
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import com.selvirix.rateglance.data.local.RateDataStore;
import kotlinx.serialization.json.Json;
import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl;
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl;
import com.selvirix.rateglance.data.engine.AndroidRatesApi;
import com.selvirix.rateglance.data.engine.AndroidConnectivity;
import com.selvirix.rateglance.phone.notification.AlertNotifierImpl;
import com.selvirix.rateglance.data.billing.BillingManager;
import com.selvirix.rateglance.worker.WorkScheduler;
import androidx.work.WorkManager;
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryApi;
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryCache;
import com.selvirix.rateglance.data.cache.RateHistoryFileCache;
import com.selvirix.rateglance.data.version.VersionCheckRepositoryImpl;
import com.selvirix.rateglance.data.version.FailureTracker;
import com.selvirix.rateglance.phone.data.billing.AlertPremiumGuard;
import com.selvirix.rateglance.phone.data.billing.WidgetEntitlementGuard;
import com.selvirix.rateglance.phone.data.sync.PremiumStateSyncerImpl;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import com.selvirix.rateglance.phone.notification.AndroidNotificationPermissionVmGate;
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest;
import javax.inject.Provider;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import com.selvirix.rateglance.domain.model.AppJsonKt;

/**
 * Field names on component do not always match what they yield: rateRepository gives a
 * RateDataStore, rateRepository2 a RatesEngine, versionCache the Json, rateDatabase an
 * AndroidRatesApi and versionFetcher a FailureTracker, so go by the casts.
 */
public final class ServiceFactory implements Provider {
    public final AppComponent component;
    public final int providerId;

    public ServiceFactory(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    // Builds the dependency selected by providerId.
    @Override
    public final Object get() {
        AppComponent component = this.component;
        int providerId = this.providerId;
        // Ids are fixed in this switch, and whoever creates a ServiceFactory must pass the id of
        // the wanted type; a wrong id only shows up later as a ClassCastException at a cast such
        // as (RateDataStore) component.rateRepository.get().
        switch (providerId) {
            case 0:
                // Cases 0, 15, 16, 27 and 29 return a new ModuleProvider bound to this factory
                // with indices 0 to 4, and case 28 returns a LazyModuleProvider; what those yield
                // is decided in their own classes.
                return new ModuleProvider(this, 0);
            case 1:
                return new AlertRuleRepositoryImpl((RateDataStore) component.rateRepository.get(), (EntitlementRepository) component.entitlementRepository.get());
            case 2:
                // The store is created with the application Context and the Json obtained through
                // the versionCache provider.
                return new RateDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (Json) component.versionCache.get());
            case 3:
                String primaryUrl = ApiUrls.PRIMARY;
                // Returns the Json from AppJsonKt.getAppJson(), the same type the other cases cast
                // from component.versionCache.
                return AppJsonKt.getAppJson();
            case 4:
                return new ExchangeRateRepositoryImpl((RateDataStore) component.rateRepository.get(), (RatesEngine) component.rateRepository2.get());
            case 5:
                AndroidRatesApi rateDatabase = (AndroidRatesApi) component.rateDatabase.get();
                CurrencyPairCollector currencyPairCollector = (CurrencyPairCollector) component.currencyPairCollector.get();
                AndroidConnectivity connectivityProvider = (AndroidConnectivity) component.connectivityProvider.get();
                ErrorReporter errorReporter = (ErrorReporter) component.errorReporter.get();
                // Each getClass() throws a NullPointerException if a provider returned null, so a
                // null never reaches the RatesEngine constructor.
                rateDatabase.getClass();
                currencyPairCollector.getClass();
                connectivityProvider.getClass();
                errorReporter.getClass();
                return new RatesEngine(rateDatabase, currencyPairCollector, connectivityProvider, errorReporter);
            case 6:
                // Receives a primary and a fallback ExchangeRateApiService plus a
                // FrankfurterApiService, the types built in cases 7, 9 and 10.
                return new AndroidRatesApi((ExchangeRateApiService) component.exchangeRateApi.get(), (ExchangeRateApiService) component.exchangeRateApiBackup.get(), (FrankfurterApiService) component.frankfurterApi.get());
            case 7:
                OkHttpClient okHttpClient = (OkHttpClient) component.okHttpClient.get();
                Json versionCache = (Json) component.versionCache.get();
                String primaryUrl2 = ApiUrls.PRIMARY;
                okHttpClient.getClass();
                versionCache.getClass();
                // The Retrofit services in cases 7, 9, 10, 23, 24, 31, 32 and 40 differ only in
                // base URL and interface: each uses the component's OkHttpClient and Json and
                // decodes bodies as application/json.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(ApiUrls.PRIMARY);
                builder.client(okHttpClient);
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache, MediaType.Companion.get("application/json")));
                // create returns a proxy that implements the interface; getClass() rejects a null
                // before the cast.
                Object create = builder.build().create(ExchangeRateApiService.class);
                create.getClass();
                return (ExchangeRateApiService) create;
            case 8:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                String primaryUrl3 = ApiUrls.PRIMARY;
                context.getClass();
                int i = 6 ^ 7;
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
                // Level NONE keeps the logging interceptor from writing any request or response
                // data.
                httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                // The HTTP response cache lives in a folder under the app's cache directory and is
                // capped at 5242880 bytes, which is 5 MiB.
                Cache cache = new Cache(new File(context.getCacheDir(), "rateglance_http_cache"), 5242880L);
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.cache(cache);
                builder2.addInterceptor(httpLoggingInterceptor);
                // Application interceptors run in the order added, so the logging interceptor
                // wraps UserAgentInterceptor and sees each request before it.
                builder2.addInterceptor(new UserAgentInterceptor());
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect, read and write timeouts are 6 seconds each, and a stage that takes
                // longer fails the call with an exception.
                builder2.connectTimeout(6L, unit);
                builder2.readTimeout(6L, unit);
                builder2.writeTimeout(6L, unit);
                OkHttpClient build = builder2.build();
                return build;
            case 9:
                OkHttpClient okHttpClient2 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache2 = (Json) component.versionCache.get();
                String primaryUrl4 = ApiUrls.PRIMARY;
                okHttpClient2.getClass();
                versionCache2.getClass();
                Retrofit.Builder builder3 = new Retrofit.Builder();
                // Same as case 7 but against ApiUrls.FALLBACK.
                builder3.baseUrl(ApiUrls.FALLBACK);
                builder3.client(okHttpClient2);
                builder3.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache2, MediaType.Companion.get("application/json")));
                Object create2 = builder3.build().create(ExchangeRateApiService.class);
                create2.getClass();
                return (ExchangeRateApiService) create2;
            case 10:
                OkHttpClient okHttpClient3 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache3 = (Json) component.versionCache.get();
                String primaryUrl5 = ApiUrls.PRIMARY;
                okHttpClient3.getClass();
                versionCache3.getClass();
                Retrofit.Builder builder4 = new Retrofit.Builder();
                // The FrankfurterApiService gets its own base URL, ApiUrls.FRANKFURTER.
                builder4.baseUrl(ApiUrls.FRANKFURTER);
                builder4.client(okHttpClient3);
                builder4.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache3, MediaType.Companion.get("application/json")));
                Object create3 = builder4.build().create(FrankfurterApiService.class);
                create3.getClass();
                return (FrankfurterApiService) create3;
            case 11:
                return new CurrencyPairCollector((RateDataStore) component.rateRepository.get());
            case 12:
                return new AndroidConnectivity(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
            case 13:
                // Returns the single ErrorReporter.INSTANCE rather than a new object.
                return ErrorReporter.INSTANCE;
            case 14:
                return new AlertNotifierImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateDataStore) component.rateRepository.get());
            case 15:
                return new ModuleProvider(this, 1);
            case 16:
                return new ModuleProvider(this, 2);
            case 17:
                // setOfWakeListener() is called directly, not through a provider, so every build of
                // this case calls it again.
                return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (EntitlementRepository) component.entitlementRepository.get(), (WorkScheduler) component.refreshScheduler.get(), component.setOfWakeListener());
            case 18:
                // Gets its WorkManager through the workEnqueuer provider, the type built in case
                // 19.
                return new WorkScheduler((WorkManager) component.workEnqueuer.get());
            case 19:
                Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                context2.getClass();
                // WorkManager.getInstance returns the process-wide instance, so repeated calls of
                // this case yield the same WorkManager.
                WorkManager workEnqueuer = WorkManager.getInstance(context2);
                workEnqueuer.getClass();
                return workEnqueuer;
            case 20:
                Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                return new TrendWidgetPainter(context3, (HistoryRepository) component.historyRepository.get(), (EntitlementRepository) component.entitlementRepository.get(), (RateDataStore) component.rateRepository.get(), (RateHistoryFileCache) component.historyCache.get());
            case 21:
                AndroidRatesHistoryApi rateHistoryRemoteSource = (AndroidRatesHistoryApi) component.rateHistoryRemote.get();
                AndroidRatesHistoryCache historyLoader = (AndroidRatesHistoryCache) component.historyLoader.get();
                rateHistoryRemoteSource.getClass();
                historyLoader.getClass();
                // History reads combine the remote AndroidRatesHistoryApi with the
                // AndroidRatesHistoryCache, and both are null-checked first.
                return new HistoryRepositoryImpl(rateHistoryRemoteSource, historyLoader);
            case 22:
                // Takes a primary and a fallback RateHistoryApiService, as built in cases 23 and
                // 24.
                return new AndroidRatesHistoryApi((RateHistoryApiService) component.rateHistoryApi.get(), (RateHistoryApiService) component.rateHistoryApiBackup.get());
            case 23:
                OkHttpClient okHttpClient4 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache4 = (Json) component.versionCache.get();
                String primaryUrl6 = ApiUrls.PRIMARY;
                okHttpClient4.getClass();
                versionCache4.getClass();
                Retrofit.Builder builder5 = new Retrofit.Builder();
                builder5.baseUrl(ApiUrls.PRIMARY);
                builder5.client(okHttpClient4);
                builder5.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache4, MediaType.Companion.get("application/json")));
                Object create4 = builder5.build().create(RateHistoryApiService.class);
                create4.getClass();
                return (RateHistoryApiService) create4;
            case 24:
                OkHttpClient okHttpClient5 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache5 = (Json) component.versionCache.get();
                String primaryUrl7 = ApiUrls.PRIMARY;
                okHttpClient5.getClass();
                versionCache5.getClass();
                Retrofit.Builder builder6 = new Retrofit.Builder();
                builder6.baseUrl(ApiUrls.FALLBACK);
                builder6.client(okHttpClient5);
                builder6.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache5, MediaType.Companion.get("application/json")));
                Object create5 = builder6.build().create(RateHistoryApiService.class);
                create5.getClass();
                return (RateHistoryApiService) create5;
            case 25:
                // AndroidRatesHistoryCache layers the RateHistoryFileCache over the RateDataStore;
                // the file cache itself, in case 26, needs the application Context and the Json.
                return new AndroidRatesHistoryCache((RateHistoryFileCache) component.historyCache.get(), (RateDataStore) component.rateRepository.get());
            case 26:
                return new RateHistoryFileCache(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (Json) component.versionCache.get());
            case 27:
                return new ModuleProvider(this, 3);
            case 28:
                return new LazyModuleProvider(this);
            case 29:
                return new ModuleProvider(this, 4);
            case 30:
                // Version checks take two VersionApiService instances (primary and fallback, cases
                // 31 and 32), the data store, the FailureTracker and the Json.
                return new VersionCheckRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (VersionApiService) component.versionApi.get(), (VersionApiService) component.versionApiBackup.get(), (RateDataStore) component.rateRepository.get(), (FailureTracker) component.versionFetcher.get(), (Json) component.versionCache.get());
            case 31:
                OkHttpClient okHttpClient6 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache6 = (Json) component.versionCache.get();
                String primaryUrl8 = ApiUrls.PRIMARY;
                okHttpClient6.getClass();
                versionCache6.getClass();
                Retrofit.Builder builder7 = new Retrofit.Builder();
                builder7.baseUrl(ApiUrls.PRIMARY);
                builder7.client(okHttpClient6);
                builder7.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache6, MediaType.Companion.get("application/json")));
                Object create6 = builder7.build().create(VersionApiService.class);
                create6.getClass();
                return (VersionApiService) create6;
            case 32:
                OkHttpClient okHttpClient7 = (OkHttpClient) component.okHttpClient.get();
                Json versionCache7 = (Json) component.versionCache.get();
                String primaryUrl9 = ApiUrls.PRIMARY;
                okHttpClient7.getClass();
                versionCache7.getClass();
                Retrofit.Builder builder8 = new Retrofit.Builder();
                builder8.baseUrl(ApiUrls.FALLBACK);
                builder8.client(okHttpClient7);
                builder8.addConverterFactory(KotlinSerializationConverterFactory.create(versionCache7, MediaType.Companion.get("application/json")));
                Object create7 = builder8.build().create(VersionApiService.class);
                create7.getClass();
                return (VersionApiService) create7;
            case 33:
                // FailureTracker keeps its state through the RateDataStore.
                return new FailureTracker((RateDataStore) component.rateRepository.get());
            case 34:
                // The alert guard pairs the EntitlementRepository with an AlertRuleRepository, the
                // kind built in case 1.
                return new AlertPremiumGuard((EntitlementRepository) component.entitlementRepository.get(), (AlertRuleRepository) component.alertRuleRepository.get());
            case 35:
                return new WidgetEntitlementGuard(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateDataStore) component.rateRepository.get());
            case 36:
                return new PremiumStateSyncerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (EntitlementRepository) component.entitlementRepository.get());
            case 37:
                return new InAppReviewManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateDataStore) component.rateRepository.get());
            case 38:
                return new AndroidNotificationPermissionVmGate(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateDataStore) component.rateRepository.get());
            case 39:
                // PaywallLaunchRequest needs no dependencies.
                return new PaywallLaunchRequest();
            case 40:
                // The integrity service on the primary host, built as the other Retrofit services.
                Retrofit.Builder integrityBuilder = new Retrofit.Builder();
                integrityBuilder.baseUrl(ApiUrls.PRIMARY);
                integrityBuilder.client((OkHttpClient) component.okHttpClient.get());
                integrityBuilder.addConverterFactory(KotlinSerializationConverterFactory.create((Json) component.versionCache.get(), MediaType.Companion.get("application/json")));
                return (IntegrityApiService) integrityBuilder.build().create(IntegrityApiService.class);
            case 41:
                // IntegrityCheckHelper gets its IntegrityApiService through integrityApi, the type
                // built in case 40.
                return new IntegrityCheckHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (IntegrityApiService) component.integrityApi.get(), (RateDataStore) component.rateRepository.get());
            default:
                // An id outside 0 to 41 throws an AssertionError carrying that id.
                throw new AssertionError(providerId);
        }
    }
}
