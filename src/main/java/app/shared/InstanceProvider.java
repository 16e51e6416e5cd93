package app.shared;

/** Supplies an instance of T. */
public interface InstanceProvider<T> {
    /**
     * InstanceFactory promises a new instance per call; other providers may share one.
     */
    T get();
}
