package app.reporter;

/** Serializer of event data for the rtm event reporter. */
public class EventDataSerializer {
}
