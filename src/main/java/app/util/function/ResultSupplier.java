package app.util.function;

import core.FunctionType;

/**
 * A function with no arguments that returns R. Callbacks built on it pass 0 to BaseLambda.
 */
public interface ResultSupplier<R> extends FunctionType<R> {
    R invoke();
}
