package app.shared;

/** Turns the value of one future into another future. */
public interface AsyncTransform {
    /**
     * May throw; FutureUtils.transformAsync turns a thrown exception into a failed output.
     */
    AdFuture apply(Object input) throws Exception;
}
