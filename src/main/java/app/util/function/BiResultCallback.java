/*
 * Two-argument function type that extends Kotlin's Function marker and returns R.
 */
package app.util.function;

import kotlin.Function;

public interface BiResultCallback<P1, P2, R> extends Function<R> {
    R invoke(P1 first, P2 second);
}
