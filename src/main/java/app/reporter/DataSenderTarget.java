package app.reporter;

/** Something reports are sent through. */
public interface DataSenderTarget {
}
