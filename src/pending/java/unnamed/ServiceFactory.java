package unnamed;

import android.content.Context;

import com.selvirix.rateglance.data.api.ExchangeRateApiService;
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

/**
 * One Provider per dependency. providerId picks which object get() builds, and each call runs the
 * matching case again.
 */
public final class ServiceFactory implements Provider {
    public final ServiceComponent component;
    public final int providerId;

    /**
     * component supplies every other dependency through its own providers. providerId must be one
     * of the ids handled in get().
     */
    public ServiceFactory(ServiceComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    // Builds the dependency selected by providerId.
    @Override
    public final Object get() {
        ServiceComponent component = this.component;
        int providerId = this.providerId;
        // Ids must match the ids the component gives each provider. An unknown id throws an
        // AssertionError whose message is the id.
        switch (providerId) {
            case 0:
                return new ModuleProvider(this, 0);
            case 1:
                // Each component.x.get() call goes through that field's provider, so dependencies
                // are resolved at build time and not held here.
                return new SuspendState((RateRepository) component.rateRepository.get(), (EntitlementRepository) component.entitlementRepository.get());
            case 2:
                return new RateRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (VersionCache) component.versionCache.get());
            case 3:
                String primaryUrl = ApiUrls.PRIMARY;
                return JsonBuilders.wrap(new RememberHolder(28));
            case 4:
                return new SettingsDataSource((RateRepository) component.rateRepository.get(), (RateRepository2) component.rateRepository2.get());
            case 5:
                RateDatabase rateDatabase = (RateDatabase) component.rateDatabase.get();
                CurrencyPairCollector currencyPairCollector = (CurrencyPairCollector) component.currencyPairCollector.get();
                ConnectivityProvider connectivityProvider = (ConnectivityProvider) component.connectivityProvider.get();
                ErrorReporter errorReporter = (ErrorReporter) component.errorReporter.get();
                // These getClass() calls act as null checks. A null dependency throws
                // NullPointerException before the repository is built.
                RateModule.Companion.getClass();
                rateDatabase.getClass();
                currencyPairCollector.getClass();
                connectivityProvider.getClass();
                errorReporter.getClass();
                return new RateRepository2(rateDatabase, currencyPairCollector, connectivityProvider, errorReporter);
            case 6:
                // Takes two ExchangeRateApiService instances, the primary and the backup, plus the
                // Frankfurter service.
                return new RateDatabase((ExchangeRateApiService) component.exchangeRateApi.get(), (ExchangeRateApiService) component.exchangeRateApiBackup.get(), (FrankfurterApiService) component.frankfurterApi.get());
            case 7:
                OkHttpClient okHttpClient = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache = (VersionCache) component.versionCache.get();
                String primaryUrl2 = ApiUrls.PRIMARY;
                okHttpClient.getClass();
                versionCache.getClass();
                // The Retrofit services in cases 7, 9, 23, 24, 31 and 32 share one OkHttpClient
                // and the same JSON converter. They differ only in base URL (PRIMARY or FALLBACK)
                // and interface, so keep each primary/backup pair in step.
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit rejects a base URL whose path does not end in '/'. This applies to
                // every baseUrl below.
                builder.baseUrl(ApiUrls.PRIMARY);
                builder.client(okHttpClient);
                builder.addConverterFactory(JsonConverters.create(versionCache, MediaType.Companion.get("application/json")));
                Object create = builder.build().create(ExchangeRateApiService.class);
                // Null check on the generated proxy before the cast.
                create.getClass();
                return (ExchangeRateApiService) create;
            case 8:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                String primaryUrl3 = ApiUrls.PRIMARY;
                context.getClass();
                int i = 6 ^ 7;
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new TransportContextLoader(7));
                // NONE makes the logging interceptor write nothing, though it still stays in the
                // chain.
                httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                // 5242880 bytes = 5 × 1024 × 1024, a 5 MiB response cache in the app's cache
                // directory. Android may clear this directory, so cached responses can disappear
                // at any time.
                Cache cache = new Cache(new File(context.getCacheDir(), "rateglance_http_cache"), 5242880L);
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.cache(cache);
                // Application interceptors run in the order they are added. Logging therefore sees
                // each request before UserAgentInterceptor changes it.
                builder2.addInterceptor(httpLoggingInterceptor);
                builder2.addInterceptor(new UserAgentInterceptor());
                TimeUnit unit = TimeUnit.SECONDS;
                // Each phase (connect, read, write) has its own 6-second limit, so a stalled call
                // fails with a timeout rather than hanging.
                builder2.connectTimeout(6L, unit);
                builder2.readTimeout(6L, unit);
                builder2.writeTimeout(6L, unit);
                OkHttpClient build = builder2.build();
                MathClampKt.applyDefaults(build);
                return build;
            case 9:
                OkHttpClient okHttpClient2 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache2 = (VersionCache) component.versionCache.get();
                String primaryUrl4 = ApiUrls.PRIMARY;
                okHttpClient2.getClass();
                versionCache2.getClass();
                Retrofit.Builder builder3 = new Retrofit.Builder();
                builder3.baseUrl(ApiUrls.FALLBACK);
                builder3.client(okHttpClient2);
                builder3.addConverterFactory(JsonConverters.create(versionCache2, MediaType.Companion.get("application/json")));
                Object create2 = builder3.build().create(ExchangeRateApiService.class);
                create2.getClass();
                return (ExchangeRateApiService) create2;
            case 10:
                OkHttpClient okHttpClient3 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache3 = (VersionCache) component.versionCache.get();
                String primaryUrl5 = ApiUrls.PRIMARY;
                okHttpClient3.getClass();
                versionCache3.getClass();
                Retrofit.Builder builder4 = new Retrofit.Builder();
                // Only the Frankfurter service uses a fixed base URL here. It has no fallback
                // counterpart.
                builder4.baseUrl(ApiUrls.FRANKFURTER);
                builder4.client(okHttpClient3);
                builder4.addConverterFactory(JsonConverters.create(versionCache3, MediaType.Companion.get("application/json")));
                Object create3 = builder4.build().create(FrankfurterApiService.class);
                create3.getClass();
                return (FrankfurterApiService) create3;
            case 11:
                return new CurrencyPairCollector((RateRepository) component.rateRepository.get());
            case 12:
                return new ConnectivityProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
            case 13:
                RateModule.Companion.getClass();
                // Returns a shared static instance instead of building a new one.
                return ErrorReporter.INSTANCE;
            case 14:
                return new AlertNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateRepository) component.rateRepository.get());
            case 15:
                return new ModuleProvider(this, 1);
            case 16:
                return new ModuleProvider(this, 2);
            case 17:
                // billingScope() is called directly, not through a provider, so every build of
                // this case calls it again.
                return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (EntitlementRepository) component.entitlementRepository.get(), (RefreshScheduler) component.refreshScheduler.get(), component.billingScope());
            case 18:
                return new RefreshScheduler((WorkEnqueuer) component.workEnqueuer.get());
            case 19:
                Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                HistoryModule.Companion.getClass();
                context2.getClass();
                WorkEnqueuerImpl workEnqueuer = WorkEnqueuerImpl.getInstance(context2);
                // Null check on the instance returned by getInstance.
                workEnqueuer.getClass();
                return workEnqueuer;
            case 20:
                Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                return new TrendWidgetPainter(context3, (HistoryRepository) component.historyRepository.get(), (EntitlementRepository) component.entitlementRepository.get(), (RateRepository) component.rateRepository.get(), (HistoryCache) component.historyCache.get());
            case 21:
                RateHistoryRemoteSource rateHistoryRemoteSource = (RateHistoryRemoteSource) component.rateHistoryRemote.get();
                HistoryLoader historyLoader = (HistoryLoader) component.historyLoader.get();
                HistoryModule.Companion.getClass();
                rateHistoryRemoteSource.getClass();
                historyLoader.getClass();
                return new HistoryRepositoryImpl(rateHistoryRemoteSource, historyLoader);
            case 22:
                // Primary and backup history services come from cases 23 and 24 if the component
                // maps those fields to them.
                return new RateHistoryRemoteSource((RateHistoryApiService) component.rateHistoryApi.get(), (RateHistoryApiService) component.rateHistoryApiBackup.get());
            case 23:
                OkHttpClient okHttpClient4 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache4 = (VersionCache) component.versionCache.get();
                String primaryUrl6 = ApiUrls.PRIMARY;
                okHttpClient4.getClass();
                versionCache4.getClass();
                Retrofit.Builder builder5 = new Retrofit.Builder();
                builder5.baseUrl(ApiUrls.PRIMARY);
                builder5.client(okHttpClient4);
                builder5.addConverterFactory(JsonConverters.create(versionCache4, MediaType.Companion.get("application/json")));
                Object create4 = builder5.build().create(RateHistoryApiService.class);
                create4.getClass();
                return (RateHistoryApiService) create4;
            case 24:
                OkHttpClient okHttpClient5 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache5 = (VersionCache) component.versionCache.get();
                String primaryUrl7 = ApiUrls.PRIMARY;
                okHttpClient5.getClass();
                versionCache5.getClass();
                Retrofit.Builder builder6 = new Retrofit.Builder();
                builder6.baseUrl(ApiUrls.FALLBACK);
                builder6.client(okHttpClient5);
                builder6.addConverterFactory(JsonConverters.create(versionCache5, MediaType.Companion.get("application/json")));
                Object create5 = builder6.build().create(RateHistoryApiService.class);
                create5.getClass();
                return (RateHistoryApiService) create5;
            case 25:
                return new HistoryLoader((HistoryCache) component.historyCache.get(), (RateRepository) component.rateRepository.get());
            case 26:
                return new HistoryCache(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (VersionCache) component.versionCache.get());
            case 27:
                return new ModuleProvider(this, 3);
            case 28:
                return new LazyModuleProvider(this);
            case 29:
                return new ModuleProvider(this, 4);
            case 30:
                // Receives both the primary and the backup version service, along with the
                // repository, fetcher and cache.
                return new VersionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (VersionApiService) component.versionApi.get(), (VersionApiService) component.versionApiBackup.get(), (RateRepository) component.rateRepository.get(), (VersionFetcher) component.versionFetcher.get(), (VersionCache) component.versionCache.get());
            case 31:
                OkHttpClient okHttpClient6 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache6 = (VersionCache) component.versionCache.get();
                String primaryUrl8 = ApiUrls.PRIMARY;
                okHttpClient6.getClass();
                versionCache6.getClass();
                Retrofit.Builder builder7 = new Retrofit.Builder();
                builder7.baseUrl(ApiUrls.PRIMARY);
                builder7.client(okHttpClient6);
                builder7.addConverterFactory(JsonConverters.create(versionCache6, MediaType.Companion.get("application/json")));
                Object create6 = builder7.build().create(VersionApiService.class);
                create6.getClass();
                return (VersionApiService) create6;
            case 32:
                OkHttpClient okHttpClient7 = (OkHttpClient) component.okHttpClient.get();
                VersionCache versionCache7 = (VersionCache) component.versionCache.get();
                String primaryUrl9 = ApiUrls.PRIMARY;
                okHttpClient7.getClass();
                versionCache7.getClass();
                Retrofit.Builder builder8 = new Retrofit.Builder();
                builder8.baseUrl(ApiUrls.FALLBACK);
                builder8.client(okHttpClient7);
                builder8.addConverterFactory(JsonConverters.create(versionCache7, MediaType.Companion.get("application/json")));
                Object create7 = builder8.build().create(VersionApiService.class);
                create7.getClass();
                return (VersionApiService) create7;
            case 33:
                return new VersionFetcher((RateRepository) component.rateRepository.get());
            case 34:
                return new AlertRuleSync((EntitlementRepository) component.entitlementRepository.get(), (AlertRuleRepository) component.alertRuleRepository.get());
            case 35:
                return new ReminderScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateRepository) component.rateRepository.get());
            case 36:
                return new PhonePremiumSync(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (EntitlementRepository) component.entitlementRepository.get());
            case 37:
                return new WidgetUpdater(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateRepository) component.rateRepository.get());
            case 38:
                return new NotificationPermissionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule), (RateRepository) component.rateRepository.get());
            case 39:
                // The only case with no dependencies.
                return new PaywallLaunchRequest();
            default:
                throw new AssertionError(providerId);
        }
    }
}
