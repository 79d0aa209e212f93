/*
 * Builds one DependencyContainer from an AppModule on the first request and returns that same
 * instance afterwards; synchronized, so two threads asking first still share one container.
 */
package com.dordebex.app;

import android.app.Application;

import unnamed.AppModule;
import unnamed.ComponentHolder;
import unnamed.DependencyContainer;

/** The application: owns the DI container that every activity is injected from. */
public class DordeBexApp extends Application implements ComponentHolder {
    private DependencyContainer container;

    @Override
    public synchronized Object componentInstance() {
        if (container == null) {
            container = new DependencyContainer(new AppModule(this));
        }
        return container;
    }
}
