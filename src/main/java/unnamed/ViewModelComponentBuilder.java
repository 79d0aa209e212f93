/*
 * Creates ViewModels from the provider map of the application-wide DependencyContainer, keyed by
 * class name.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/** Builds a ViewModel the DI knows by class name; a new instance each time, kept by the store. */
public final class ViewModelComponentBuilder {
    public final DependencyContainer singletonComponent;
    public final RetainedComponentViewModel retainedComponent;

    public ViewModelComponentBuilder(DependencyContainer singletonComponent, RetainedComponentViewModel retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    public final ViewModel create(String className) {
        // Each call asks the provider registered under that class name and casts its result to
        // ViewModel, so only names present in viewModelProviders can be created.
        return (ViewModel) singletonComponent.viewModelProviders.get(className).get();
    }
}
