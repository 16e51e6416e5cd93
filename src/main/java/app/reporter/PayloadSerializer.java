package app.reporter;

/** Serializer the rtm exception and event reporters are built with. */
public class PayloadSerializer {
}
