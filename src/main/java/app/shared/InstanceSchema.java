package app.shared;

/** Makes new message instances; the lite one, or a full one found on the classpath. */
public class InstanceSchema {
}
