package app.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import http.ResponseBody;

public final class NetUtils {
    private NetUtils() {
    }

    /** The class behind a type: {@code Call<ResponseBody>} gives Call. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables, arrays and wildcards end here.
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    /** The index-th type argument, with a wildcard {@code ? extends X} read as X. */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type argument = type.getActualTypeArguments()[index];
        // For example, Call<? extends Foo> gives Foo; only the first upper bound is used.
        return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
    }

    /** Reads the whole body into memory; the returned body no longer needs the connection. */
    public static Object readBody(ResponseBody body) {
        try {
            // Everything is copied into memory, so a large body costs as much heap.
            return new ResponseBody(body.contentType(), new ByteArrayInputStream(body.bytes()));
        } catch (IOException e) {
            // It is wrapped because convert callers unwrap it back to the IOException.
            throw new UncheckedIOException(e);
        }
    }
}
