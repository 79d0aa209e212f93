/*
 * Dispatches calls made on a dynamic proxy. Methods declared by Object run on this handler, and
 * default interface methods go to the current platform's default-method support. Every other
 * method is parsed once into a ServiceMethod, cached in the config's serviceMethodCache, and
 * invoked with a fresh ServiceCall. While one thread parses a method, the cache holds a plain lock
 * object under that method, so other callers block on that lock instead of parsing again.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class CachedProxyHandler implements InvocationHandler {
    public final ServiceConfig methodCache;
    public final Class proxyInterface;
    public final Object[] emptyArgs;

    public CachedProxyHandler(ServiceConfig methodCache, Class proxyInterface) {
        this.methodCache = methodCache;
        this.proxyInterface = proxyInterface;
        this.emptyArgs = new Object[0];
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class proxyInterface = this.proxyInterface;
        Class declaringClass = method.getDeclaringClass();
        if (declaringClass == Object.class) {
            return method.invoke(this, args);
        }

        // A method with no parameters receives null args. The shared empty array replaces null, so
        // the default-method path and ServiceCall never receive null.
        Object[] actualArgs = args == null ? emptyArgs : args;

        DefaultMethodSupport defaultHandler = Platforms.current;
        if (defaultHandler.isDefaultMethod(method)) {
            return defaultHandler.invokeDefaultMethod(method, proxyInterface, proxy, actualArgs);
        }

        ServiceConfig methodCache = this.methodCache;

        while (true) {
            Object handlerCache = ((ConcurrentHashMap) methodCache.serviceMethodCache).get(method);
            ServiceMethod concreteHandler;

            resolve: {
                if (handlerCache instanceof ServiceMethod) {
                    concreteHandler = (ServiceMethod) handlerCache;
                } else {
                    if (handlerCache == null) {
                        // A placeholder lock is published first so concurrent callers wait for the parse.
                        Object mutex = new Object();
                        synchronized (mutex) {
                            // putIfAbsent picks one winner. A null result means this thread owns
                            // the parse while holding mutex. A non-null result is another thread's
                            // lock or finished handler, which is handled after the block.
                            handlerCache = ((ConcurrentHashMap) methodCache.serviceMethodCache).putIfAbsent(method, mutex);
                            if (handlerCache == null) {
                                try {
                                    concreteHandler = ServiceMethod.parse(methodCache, proxyInterface, method);
                                } catch (Throwable e) {
                                    ((ConcurrentHashMap) methodCache.serviceMethodCache).remove(method);
                                    throw e;
                                }
                                ((ConcurrentHashMap) methodCache.serviceMethodCache).put(method, concreteHandler);
                                break resolve;
                            }
                        }
                    }

                    // Locking the other thread's entry blocks until its parse finishes. If the
                    // entry is gone because that parse failed, the loop restarts and this thread
                    // may parse the method itself.
                    synchronized (handlerCache) {
                        Object protectedCache = ((ConcurrentHashMap) methodCache.serviceMethodCache).get(method);
                        if (protectedCache == null) {
                            continue;
                        }
                        concreteHandler = (ServiceMethod) protectedCache;
                    }
                }
            }

            // A new ServiceCall is built for every invocation from the cached handler's request
            // factory, call factory and response converter.
            return concreteHandler.invoke(new ServiceCall(
                concreteHandler.requestFactory,
                proxy,
                actualArgs,
                concreteHandler.callFactory,
                concreteHandler.responseConverter
            ), actualArgs);
        }
    }
}
