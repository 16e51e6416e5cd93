/*
 * Declares no members; the reporter constructors here take it as a parameter.
 */
package app.reporter;

public interface ReporterComponent {
}
