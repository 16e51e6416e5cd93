package app.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.ResponseBody;

/** Turns a parameter into a request body, or a response body into the type a service method declares. */
public interface Converter<F, T> {
    /**
     * An IOException here fails the call; response converters may wrap it in UncheckedIOException,
     * which HttpCall unwraps.
     */
    T convert(F value) throws IOException;

    /** Makes converters for the types it knows; null for the others. */
    abstract class Factory {
        /** A converter from a {@code @Body} parameter of this type to a request body, or null. */
        public abstract Converter retrieveConverter(Type type);

        /** A converter from a response body to this type, given the service method's annotations, or null. */
        public abstract Converter<ResponseBody, ?> retrieveResponseConverter(Type type, Annotation[] annotations,
                                                                            Retrofit retrofit);
    }
}
