package app.shared;

/** A provider that makes a new instance on each get(). */
public interface InstanceFactory extends InstanceProvider<Object> {
}
