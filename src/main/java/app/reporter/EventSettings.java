package app.reporter;

/** Settings an EventReporter is built with. */
public interface EventSettings {
}
