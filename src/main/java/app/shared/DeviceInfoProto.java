package app.shared;

/** Device-info sub-message of SignalsProto. */
public final class DeviceInfoProto {
}
