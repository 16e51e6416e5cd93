/*
 * No-argument function type that extends Kotlin's Function marker and returns R.
 */
package app.util.function;

import kotlin.Function;

public interface ResultSupplier<R> extends Function<R> {
    R invoke();
}
