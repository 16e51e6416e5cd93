/*
 * Routes every call made on a service proxy. Methods declared by Object run against this handler,
 * and interface default methods go through the Platform with ConfigApi as the declaring type. All
 * other methods are looked up as ServiceMethod objects on the Retrofit instance and invoked with
 * the call's arguments.
 */
package app.net;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

import ads.config.ConfigApi;

/**
 * Invocation handler for {@link ConfigApi} proxies.
 */
public final class ServiceInvocationHandler implements InvocationHandler {
    public final Retrofit serviceApi;
    public final Class declaringType;
    public final Platform platform;
    public final Object[] emptyArgs;

    public ServiceInvocationHandler(Retrofit serviceApi) {
        this.serviceApi = serviceApi;
        this.declaringType = ConfigApi.class;
        this.platform = Platform.INSTANCE;
        this.emptyArgs = new Object[0];
    }

    @Override
    public final Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
        // If the method is a method from Object then defer to normal invocation.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }

        if (platform.isDefaultMethod(method)) {
            return platform.invokeDefaultMethod(method, declaringType, proxy, args);
        }

        ServiceMethod serviceMethod = serviceApi.loadServiceMethod(method);
        // A proxy passes null args for a method without parameters, so the shared empty array is
        // passed instead.
        return serviceMethod.invoke(args == null ? emptyArgs : args);
    }
}
