package app.reporter;

/** Settings a DataSenderReporter is built with. */
public interface DataSenderConfig {
}
