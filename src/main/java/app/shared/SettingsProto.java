package app.shared;

/** Settings sub-message of SignalsProto. */
public final class SettingsProto {
}
