package app.shared;

/** The ad server's answer a web view is created from. */
public class ServerResponse {
}
