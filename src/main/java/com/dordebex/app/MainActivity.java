/*
 * Runs the app's single activity: it installs a splash screen, restores retained dependency state,
 * draws behind the system bars, turns incoming VIEW links into events on deepLinkBus and hosts the
 * composed UI. onCreate calls setupViewModelExtras, which runs super.onCreate and copies a
 * retained SavedStateHolder into the lazily built ComponentManager. onDestroy clears that holder's
 * extras, and the next setupViewModelExtras fills them again. Links are handled both from onCreate
 * and from onNewIntent, so deepLinkBus must be assigned before onCreate reaches handleDeepLink.
 */
package com.dordebex.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import unnamed.SavedStateOwners;
import unnamed.EventChannel;
import unnamed.Preconditions;
import unnamed.InterceptorHolder;
import unnamed.KeySet;
import unnamed.BarStyle;
import unnamed.SplashScreenImpl31;
import unnamed.BarStyleLambda;
import unnamed.Assertions;
import unnamed.DatabaseFiles;
import unnamed.SplashScreenImpl;
import unnamed.InjectingViewModelFactory;
import unnamed.ComposeHostView;
import unnamed.RemoteConfigClient;
import unnamed.ClassRefs;
import unnamed.ActivityContent;
import unnamed.FactoryEntryPoint;
import unnamed.BarStyleApplier;
import unnamed.SavedStateHolder;
import unnamed.BarStyleListenerView;
import unnamed.EdgeToEdgeSupport;
import unnamed.RetainedComponentViewModel;
import unnamed.MainDispatcher;
import unnamed.EdgeToEdgeHandler;
import unnamed.ComponentHolder;
import unnamed.Screen;
import unnamed.RetainedComponentManager;
import unnamed.CoroutineUtils;
import unnamed.MainContent;
import unnamed.EdgeToEdgeBase;
import unnamed.CompatStateProvider;
import unnamed.ViewModelComponentBuilder;
import unnamed.EdgeToEdgeApi30;
import unnamed.ComponentManager;
import unnamed.ContextReadyListener;
import unnamed.ViewModelFactory;
import unnamed.EdgeToEdgeApi35;
import unnamed.ActivityComponentImpl;
import unnamed.CompatActivity;
import unnamed.LifecycleOwners;
import unnamed.ComposableBlock;
import unnamed.ViewModelExtras;
import unnamed.EntryPointLookup;

public final class MainActivity extends CompatActivity implements ComponentHolder {
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager fully built
     * by another thread.
     */
    public volatile ComponentManager componentManager;
    /**
     * Monitor used only to serialize the creation of componentManager.
     */
    public final Object lock;
    public boolean injected;

    public RemoteConfigClient savedStateHelper;

    /**
     * Event hub that handleDeepLink publishes to; if it is still null when a VIEW intent with data
     * arrives, the call throws.
     */
    public MainDispatcher deepLinkBus;

    /**
     * Registers the appcompat saved-state provider and two context-ready listeners, told apart by
     * the indices 0 and 1, then sets the lock and the injected flag.
     */
    public MainActivity() {
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new CompatStateProvider(this));
        addOnContextAvailableListener(new ContextReadyListener(this, 0));
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextReadyListener(this, 1));
    }

    @Override
    public final Object componentInstance() {
        return getComponentManager().component();
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each building one.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        SplashScreenImpl splashScreen;
        // API 31 and above get the platform-backed splash implementation; older devices get the
        // compat one.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new SplashScreenImpl31(this);
        } else {
            splashScreen = new SplashScreenImpl(this);
        }

        // install runs before super.onCreate, which happens inside setupViewModelExtras.
        splashScreen.install();

        setupViewModelExtras(bundle);
        // The keep-on-screen condition is set only after the retained state has been restored.
        splashScreen.setKeepOnScreenCondition(new Assertions());

        // Transparent status bar, default scrims for the navigation bar
        BarStyleLambda darkModeCheck = new BarStyleLambda(28);
        // Status bar style with both scrim colors 0; the dark-mode check passed in is a
        // BarStyleLambda built with 28.
        BarStyle statusBarStyle = new BarStyle(0, 0, darkModeCheck);
        int lightScrim = EdgeToEdgeSupport.defaultLightScrim;
        int darkScrim = EdgeToEdgeSupport.defaultDarkScrim;
        // A second BarStyleLambda is created, so the status and navigation styles do not share one
        // instance.
        darkModeCheck = new BarStyleLambda(28);
        BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, darkModeCheck);

        View decorView = (View) this.getWindow().getDecorView();
        // getClass() serves only as a null check, so a missing decor view fails here with a
        // NullPointerException.
        decorView.getClass();

        // The edge-to-edge handler is chosen once per process and cached in a static field. For
        // example, the first activity on API 33 stores an EdgeToEdgeApi30, and later activities
        // reuse it.
        EdgeToEdgeBase edgeToEdgeImpl = EdgeToEdgeSupport.impl;
        if (edgeToEdgeImpl == null) {
            if (Build.VERSION.SDK_INT >= 35) {
                edgeToEdgeImpl = new EdgeToEdgeApi35();
            } else if (Build.VERSION.SDK_INT >= 30) {
                edgeToEdgeImpl = new EdgeToEdgeApi30();
            } else {
                edgeToEdgeImpl = new EdgeToEdgeBase();
            }
            EdgeToEdgeSupport.impl = edgeToEdgeImpl;
        }

        EdgeToEdgeHandler stThing = edgeToEdgeImpl;
        BarStyleApplier light_and_dark = new BarStyleApplier(stThing, statusBarStyle, navigationBarStyle, this, decorView, 1);
        ViewGroup parent = (ViewGroup) decorView;
        // i2 holds the next index, so i moves forward before the tag test; a null child throws
        // IndexOutOfBoundsException.
        int i = 0;
        boolean flag = false;
        // Look for a listener view added earlier, tagged with the handler
        while (true) {
            if (i >= parent.getChildCount()) {
                break;
            }

            int i2 = i + 1;
            View childAt = parent.getChildAt(i);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }

            i = i2;
            if (childAt.getTag() instanceof EdgeToEdgeHandler) {
                flag = true;
                break;
            }
        }

        // When no child carries a handler tag, a listener view is added that is gone (visibility
        // 8) and draws nothing, tagged with the handler. A later onCreate on the same decor then
        // finds it and does not add a second one.
        if (!flag) {
            Context context = parent.getContext();
            View listenerView = new BarStyleListenerView(light_and_dark, context);
            listenerView.setTag(stThing);
            listenerView.setVisibility(8);
            listenerView.setWillNotDraw(true);
            parent.addView(listenerView);
        }

        // Applies both bar styles at once rather than waiting for the listener view.
        light_and_dark.run();

        Window window = (Window) this.getWindow();
        window.getClass();
        // The window goes through the same getClass null check before the handler adjusts its
        // layout.
        stThing.adjustLayout(window);

        // The launch intent is routed before the content is set, so events are emitted before the
        // UI exists.
        handleDeepLink(this.getIntent());

        MainContent mainContent = new MainContent(0, bundle, this);
        ComposableBlock content = new ComposableBlock(mainContent, true, 1516179292);
        ViewGroup.LayoutParams layoutParams = ActivityContent.defaultLayoutParams;
        // If the first child under android.R.id.content is already a ComposeHostView, only its
        // content is replaced. Otherwise a new host view is built and set as the content view.
        ViewGroup contentRoot = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        View view = contentRoot.getChildAt(0);
        ComposeHostView existing = null;
        if (view instanceof ComposeHostView) {
            existing = (ComposeHostView) view;
        }

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            ComposeHostView composeView = new ComposeHostView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);

            View windowDecor = (View) this.getWindow().getDecorView();
            // Each owner tag is written only when lookup from the decor finds none, so owners set
            // elsewhere are kept. All three tags are set before setContentView attaches the host
            // view.
            if (LifecycleOwners.find(windowDecor) == null) {
                windowDecor.setTag(R.id.view_tree_lifecycle_owner, this);
            }

            if (InterceptorHolder.findStoreOwner(windowDecor) == null) {
                windowDecor.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (SavedStateOwners.find(windowDecor) == null) {
                windowDecor.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            setContentView(composeView, ActivityContent.defaultLayoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing extras on the retained holder drops this instance's creation extras. The null
        // check in setupViewModelExtras then lets the next activity instance supply its own.
        SavedStateHolder component = this.getComponentManager().stateHolder;
        if (component != null) {
            component.extras = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent runs before routing, so getIntent returns the newest link after a relaunch
        // through onNewIntent.
        Objects.requireNonNull(intent);
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink(intent);
    }

    // Routes dordebex:// links to the deep link bus and the matching screen
    public final void handleDeepLink(Intent intent) {
        // A null intent, an intent without data or an action other than VIEW does nothing.
        if (intent != null) {
            Uri uri = intent.getData();

            if (uri != null && CoroutineUtils.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
                MainDispatcher deepLinkBus = this.deepLinkBus;
                String code = null;

                // If uninitialized returns instead of throwing, throw null still raises a
                // NullPointerException.
                if (deepLinkBus == null) {
                    CoroutineUtils.uninitialized("deepLinkBus");
                    throw null;
                }

                Screen mainScreen;
                // Default destination for payment_callback and open links.
                mainScreen = Screen.MAIN;

                // Only the dordebex scheme with one of four hosts goes further. Other URIs produce
                // no events.
                if (CoroutineUtils.areEqual(uri.getScheme(), "dordebex") && (CoroutineUtils.areEqual(uri.getHost(), "auth_callback") || CoroutineUtils.areEqual(uri.getHost(), "payment_callback") || CoroutineUtils.areEqual(uri.getHost(), "open") || CoroutineUtils.areEqual(uri.getHost(), "pair"))) {
                    deepLinkBus = this.deepLinkBus;
                    if (deepLinkBus == null) {
                        CoroutineUtils.uninitialized("deepLinkBus");
                        throw null;
                    }

                    EventChannel navigationEvents;

                    navigationEvents = deepLinkBus.navigation;

                    // Leaving this labeled block with break ends the method without emitting
                    // anything.
                    hostCheck: {
                        if (CoroutineUtils.areEqual(uri.getScheme(), "dordebex")) {
                            String host = uri.getHost();
                            if (host == null) {
                                break hostCheck;
                            }

                            // Dispatch on the host's hash, then confirm with equals, so a host
                            // with a matching hash but other text falls through and nothing is
                            // emitted.
                            switch (host.hashCode()) {
                                case -1804709636:
                                    if (host.equals("auth_callback")) {
                                        deepLinkBus.authCallbacks.tryEmit(uri);
                                        navigationEvents.tryEmit(Screen.AUTH);
                                        return;
                                    }
                                    break;
                                case -1151990178:
                                    if (host.equals("payment_callback")) {
                                        deepLinkBus.paymentCallbacks.tryEmit(uri);
                                        navigationEvents.tryEmit(mainScreen);
                                        return;
                                    }
                                    break;
                                case 3417674:
                                    if (host.equals("open")) {
                                        navigationEvents.tryEmit(mainScreen);
                                        return;
                                    }
                                    break;
                                case 3433178:
                                    if (host.equals("pair")) {

                                        if (CoroutineUtils.areEqual(uri.getScheme(), "dordebex") && CoroutineUtils.areEqual(uri.getHost(), "pair")) {
                                            String rawCode = uri.getQueryParameter("code");
                                            if (rawCode != null) {
                                                String trimmedCode = DatabaseFiles.trim(rawCode).toString();
                                                // Only a code that is non-blank after
                                                // DatabaseFiles.trim is sent to pairingCodes,
                                                // followed by SETTINGS.
                                                if (trimmedCode != null && !DatabaseFiles.isBlank(trimmedCode)) {
                                                    code = trimmedCode;
                                                }
                                            }
                                        }

                                        if (code != null) {
                                            deepLinkBus.pairingCodes.tryEmit(code);
                                            navigationEvents.tryEmit(Screen.SETTINGS);
                                            return;
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate and runs super.onCreate itself, so it must run exactly once per
     * creation. It fetches the RetainedComponentViewModel from the retained store owner and hands
     * its SavedStateHolder to the component manager.
     */
    public final void setupViewModelExtras(Bundle bundle) {
        super.onCreate(bundle);
        ComponentManager manager = this.getComponentManager();
        RetainedComponentManager stateRegistry = manager.retainedManager;
        Object viewModel = RetainedComponentManager.createProvider(stateRegistry.storeOwner, stateRegistry.context).get(ClassRefs.of(RetainedComponentViewModel.class));
        SavedStateHolder holder = ((RetainedComponentViewModel) viewModel).stateHolder;
        manager.stateHolder = holder;
        // Extras are filled only when empty, so a holder that survives a configuration change
        // keeps its extras. A holder not marked as a component activity goes to Preconditions.fail
        // instead.
        if ((ViewModelExtras) holder.extras == null) {
            ViewModelExtras extras = manager.activity.getDefaultViewModelCreationExtras();
            SavedStateHolder component = holder;
            if (component.componentActivity) {
                holder.extras = extras;
            } else {
                Preconditions.fail("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory, which must be non-null, in an
        // InjectingViewModelFactory. The factory also takes the view model keys from the
        // activity's entry point and a builder fed with its singleton and retained components.
        ViewModelFactory defaultFactory = super.getDefaultViewModelProviderFactory();
        ActivityComponentImpl match = (ActivityComponentImpl) (FactoryEntryPoint) EntryPointLookup.get(FactoryEntryPoint.class, this);
        KeySet keys = match.viewModelKeys();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(match.singletonComponent, match.retainedComponent);
        return new InjectingViewModelFactory(keys, Objects.requireNonNull(defaultFactory), builder);
    }
}
