/*
 * One-argument function type that extends Kotlin's Function marker and returns R.
 */
package app.util.function;

import kotlin.Function;

public interface ResultCallback<P1, R> extends Function<R> {
    R invoke(P1 argument);
}
