package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The singleton component: ServiceFactory builds each binding, once (kind 0); viewModelProviders holds the
 * ViewModels it builds (kind 1), keyed by class name.
 */
public final class DependencyContainer {
    public final AppModule appModule;
    public final Map<String, ServiceProvider> viewModelProviders = new LinkedHashMap<>();
    public final ServiceProvider networkModuleProvider = singleton(0), botApiProvider = singleton(1),
            appDatabaseProvider = singleton(2), remoteRepositoryProvider = singleton(3), tokenProviderProvider = singleton(4),
            remoteConfigClientProvider = singleton(5), keyValueStoreProvider = singleton(6), fileStoreProvider = singleton(7),
            mainDispatcherProvider = singleton(8), serverRepositoryProvider = singleton(9), notificationHelperProvider = singleton(10),
            connectionManagerProvider = singleton(11), profileRepositoryProvider = singleton(12),
            connectionRepositoryProvider = singleton(13), networkClientProvider = singleton(14),
            tunnelInterceptorProvider = singleton(15), sessionAuthenticatorProvider = singleton(16),
            proxySettingsProvider = singleton(17), routeRepositoryProvider = singleton(18), recordRankerProvider = singleton(19),
            exchangeRateRepositoryProvider = singleton(20), exchangeRateApiProvider = singleton(21),
            purchaseRepositoryProvider = singleton(22), bootReceiverHelperProvider = singleton(23),
            githubRepositoryProvider = singleton(24), githubApiProvider = singleton(25), shortcutHelperProvider = singleton(26);

    public DependencyContainer(AppModule appModule) {
        this.appModule = appModule;
        // In the order of ServiceFactory's second table.
        Class<?>[] viewModels = {ServerSyncTask.class, ConnectionTask.class, TrafficTask.class, SessionRepository.class,
                StatusTask.class, RouteTask.class, SyncWorker.class, ThemeController.class, SubscriptionRepository.class,
                SettingsViewModel.class};
        for (int i = 0; i < viewModels.length; i++) {
            viewModelProviders.put(viewModels[i].getName(), new ServiceFactory(this, i, 1));
        }
    }

    private ServiceProvider singleton(int index) {
        return new DoubleCheck(new ServiceFactory(this, index, 0));
    }

    public ApiService provideApiService() {
        return new ApiService((BotApi) botApiProvider.get(), (KeyValueStore) keyValueStoreProvider.get());
    }
}
