/*
 * Chooses converters for body types that need no real parsing: request bodies already in
 * RequestBodyContent form pass through, and the response types ResponseBody, Void and Kotlin's
 * Unit each get a small converter. Both lookup methods return null for any other type. The nested
 * converters hold no state, so one shared instance of each is reused.
 */
package app.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import annotations.SkipCallbackExecutor;

import kotlin.Unit;

import http.RequestBodyContent;
import http.ResponseBody;

/**
 * Converters for plain request and response body types.
 */
public final class ConverterFactory extends Converter.Factory {
    public boolean kotlinAvailable = true;

    @Override
    @Nullable
    public final Converter retrieveConverter(Type type) {
        // Reduces a generic or parameterized type to its class so the assignability test below
        // works; a subclass of RequestBodyContent also matches.
        Class rawType = NetUtils.getRawType(type);

        return RequestBodyContent.class.isAssignableFrom(rawType)
                ? BodyIdentityConverter.instance
                : null;
    }

    @Override
    @Nullable
    public final Converter<ResponseBody, ?> retrieveResponseConverter(Type type, Annotation[] annotations,
                                                                       Retrofit retrofit) {
        // This is an exact identity comparison, so a subclass of ResponseBody does not take this
        // branch.
        if (type == ResponseBody.class) {
            int annotationsLength = annotations.length;
            boolean found = false;
            // Looks for a SkipCallbackExecutor annotation, stopping at the first match; an empty
            // array leaves found false and selects the reading converter.
            for (int i = 0; i < annotationsLength; i++) {
                if (SkipCallbackExecutor.class.isInstance(annotations[i])) {
                    found = true;
                    break;
                }
            }
            // With the annotation the body is handed on unread and still open; without it the body
            // is read in full and then closed.
            return found ? RequestBodyConverter.instance : ResponseBodyConverter.instance;
        }

        if (type == Void.class) {
            // A Void result produces no value, but the body is still closed.
            return CloseAndNullConverter.instance;
        }

        // Once Unit's class fails to load, the flag stays false and the check is skipped on
        // all later calls.
        if (kotlinAvailable) {
            try {
                if (type == Unit.class) {
                    return CloseAndUnitConverter.instance;
                }
            } catch (NoClassDefFoundError ignored) {
                kotlinAvailable = false;
            }
        }

        // Null means this factory has no converter for the type.
        return null;
    }

    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter instance = new ToStringConverter();

        @Override
        public final Object convert(Object value) {
            return value.toString();
        }
    }

    public static final class ResponseBodyConverter implements Converter {
        public static final ResponseBodyConverter instance = new ResponseBodyConverter();

        @Override
        public final Object convert(Object value) {
            ResponseBody responseBody = (ResponseBody) value;
            // Reads the whole body before returning; the finally block closes it even when reading
            // throws.
            try {
                return NetUtils.readBody(responseBody);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class RequestBodyConverter implements Converter {
        public static final RequestBodyConverter instance = new RequestBodyConverter();

        @Override
        public final Object convert(Object value) {
            // Returns the same body object unchanged and leaves it open for the caller.
            return (ResponseBody) value;
        }
    }

    public static final class BodyIdentityConverter implements Converter {
        public static final BodyIdentityConverter instance = new BodyIdentityConverter();

        @Override
        public final Object convert(Object value) {
            return (RequestBodyContent) value;
        }
    }

    /**
     * Closes the body without reading it and yields Unit.INSTANCE.
     */
    public static final class CloseAndUnitConverter implements Converter {
        public static final CloseAndUnitConverter instance = new CloseAndUnitConverter();

        @Override
        public final Object convert(Object value) {
            ((ResponseBody) value).close();
            return Unit.INSTANCE;
        }
    }

    public static final class CloseAndNullConverter implements Converter {
        public static final CloseAndNullConverter instance = new CloseAndNullConverter();

        @Override
        public final Object convert(Object value) {
            ((ResponseBody) value).close();
            return null;
        }
    }
}
