/*
 * Builds service objects for one base URL. create returns a dynamic proxy whose handler resolves
 * each method through loadServiceMethod. That method parses a ServiceMethod once and caches it per
 * Method. The two converter lookups fail loudly, so an unsupported type shows up when a method is
 * first parsed.
 */
package app.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import http.ResponseBody;

/**
 * Turns a service interface into HTTP calls against baseUrl: each annotated method becomes a
 * {@link ServiceMethod}, built once and kept.
 */
public final class Retrofit {
    public final String baseUrl;
    public final Converter.Factory converterFactory = new ConverterFactory();
    public final Executor callbackExecutor;
    /**
     * A plain HashMap, guarded by the synchronized loadServiceMethod.
     */
    private final Map<Method, ServiceMethod> serviceMethodCache = new HashMap<>();

    /** baseUrl ends with "/"; service paths are resolved against it. */
    public Retrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        this.callbackExecutor = Platform.INSTANCE.defaultCallbackExecutor();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ServiceInvocationHandler(this));
    }

    public synchronized ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod serviceMethod = serviceMethodCache.get(method);
        if (serviceMethod == null) {
            // If parse throws, nothing is cached, so the next call to that method parses again.
            serviceMethod = ServiceMethod.parse(this, method);
            serviceMethodCache.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    public Converter requestConverter(Type type) {
        Converter converter = converterFactory.retrieveConverter(type);
        // The factory signals an unknown type with null, which is turned into an exception here.
        if (converter == null) {
            throw new IllegalArgumentException("No request body converter for " + type);
        }
        return converter;
    }

    public Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations) {
        Converter<ResponseBody, ?> converter = converterFactory.retrieveResponseConverter(type, annotations, this);
        if (converter == null) {
            throw new IllegalArgumentException("No response body converter for " + type);
        }
        return converter;
    }
}
