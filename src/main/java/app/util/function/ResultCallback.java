package app.util.function;

import core.FunctionType;

/**
 * A function with one argument that returns R. Callbacks built on it pass 1 to BaseLambda.
 */
public interface ResultCallback<P1, R> extends FunctionType<R> {
    R invoke(P1 argument);
}
