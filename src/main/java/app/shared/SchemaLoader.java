/*
 * Holds two instance schemas. The full one is loaded reflectively when the full protobuf runtime
 * class can be created; the lite one is always created directly.
 */
package app.shared;

public final class SchemaLoader {

    public static final InstanceSchema FULL_SCHEMA;
    public static final InstanceSchema LITE_SCHEMA;

    static {
        InstanceSchema schema;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            schema = null;
        }
        FULL_SCHEMA = schema;
        LITE_SCHEMA = new InstanceSchema();
    }
}
