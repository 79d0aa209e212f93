package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The singleton component: each binding is built once, on first use. viewModelProviders holds the
 * ViewModels the DI builds, keyed by class name.
 */
public final class DependencyContainer {
    public final AppModule appModule;
    public final Map<String, ServiceProvider> viewModelProviders = new LinkedHashMap<>();
    public final ServiceProvider remoteConfigClientProvider;
    public final ServiceProvider mainDispatcherProvider;

    public DependencyContainer(AppModule appModule) {
        this.appModule = appModule;
        this.remoteConfigClientProvider = new DoubleCheck(() -> new RemoteConfigClient(appModule.context));
        this.mainDispatcherProvider = new DoubleCheck(MainDispatcher::new);
    }
}
