/*
 * Fills MainActivity's two fields from the singleton DependencyContainer and exposes that
 * container's ViewModel keys; retainedComponent is kept as given.
 */
package unnamed;

import com.dordebex.app.MainActivity;

/** The activity component: injects MainActivity and names the ViewModels the DI builds. */
public final class ActivityComponentImpl implements FactoryEntryPoint {
    public final DependencyContainer singletonComponent;
    public final RetainedComponentViewModel retainedComponent;

    public ActivityComponentImpl(DependencyContainer singletonComponent, RetainedComponentViewModel retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    public final KeySet viewModelKeys() {
        // A new KeySet over the keys of the singleton's ViewModel providers map.
        return new KeySet(singletonComponent.viewModelProviders.keySet());
    }

    public final void injectMainActivity(MainActivity activity) {
        // Each provider result is cast, so a provider of another type throws ClassCastException
        // here.
        activity.savedStateHelper = (RemoteConfigClient) singletonComponent.remoteConfigClientProvider.get();
        activity.deepLinkBus = (MainDispatcher) singletonComponent.mainDispatcherProvider.get();
    }
}
