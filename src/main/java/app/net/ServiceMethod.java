/*
 * Reads one service method's annotations and types into an immutable description. parse checks for
 * @POST and a Call<T> return type, finds the @Body parameter and its request converter, then
 * resolves the response converter for T. invoke wraps the arguments in a new HttpCall.
 */
package app.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import annotations.Body;
import annotations.POST;
import http.ResponseBody;

/**
 * One service method read from its annotations: {@code @POST(path)}, an optional {@code @Body}
 * parameter, and a {@code Call<T>} return type whose T picks the response converter.
 */
public final class ServiceMethod {
    public final Retrofit retrofit;
    public final String relativeUrl;
    public final int bodyIndex;
    public final Converter requestConverter;
    public final Converter<ResponseBody, ?> responseConverter;

    private ServiceMethod(Retrofit retrofit, String relativeUrl, int bodyIndex, Converter requestConverter,
                          Converter<ResponseBody, ?> responseConverter) {
        this.retrofit = retrofit;
        this.relativeUrl = relativeUrl;
        this.bodyIndex = bodyIndex;
        this.requestConverter = requestConverter;
        this.responseConverter = responseConverter;
    }

    public static ServiceMethod parse(Retrofit retrofit, Method method) {
        POST post = method.getAnnotation(POST.class);
        if (post == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (@POST): " + method);
        }
        Type returnType = method.getGenericReturnType();
        // A raw Call with no type argument is rejected, as is any other return type.
        if (NetUtils.getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Service methods must return Call<T>: " + method);
        }
        // A wildcard is unwrapped, so Call<? extends Holiday> gives Holiday.
        Type responseType = NetUtils.getParameterUpperBound(0, (ParameterizedType) returnType);

        // -1 means no body, and HttpCall then sends none.
        int bodyIndex = -1;
        Converter requestConverter = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                // With more than one @Body, the last one wins.
                if (annotation instanceof Body) {
                    bodyIndex = i;
                    requestConverter = retrofit.requestConverter(method.getGenericParameterTypes()[i]);
                }
            }
        }
        // Both converters are resolved here, so a missing converter fails at the first invocation
        // of the method, not when a request is sent.
        return new ServiceMethod(retrofit, post.value(), bodyIndex, requestConverter,
                retrofit.responseConverter(responseType, method.getAnnotations()));
    }

    /** A new, not yet executed call with these arguments. */
    public Object invoke(Object[] args) {
        // Each invocation gets its own single-use call, so one enqueue does not block the next.
        return new HttpCall<>(this, args);
    }
}
