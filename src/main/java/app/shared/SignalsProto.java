/*
 * Protocol buffer lite message for signals. It holds a name, a mode, a version, device info, tags
 * and further fields. The static setters write a field directly and set its presence bit in
 * bitField. The tags list is replaced by a mutable copy before an add whenever it is not
 * modifiable. dynamicMethod serves the runtime's requests for the memoized initialization state,
 * schema info, new instances, builders and the default instance.
 */
package app.shared;

import java.util.Objects;

public final class SignalsProto extends LiteMessage<SignalsProto, SignalsProtoBuilder> implements ProtoMessageOrBuilder {
    private static final SignalsProto DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private int mode;
    private ProtoIntList items = IntListImpl.EMPTY;
    private DeviceInfoProto deviceInfo;
    private SettingsProto settings;
    private String label = "";
    private int platform;
    private int sdkVersion;
    /**
     * The value starts at 2. The default branch of dynamicMethod overwrites it with 0 when arg is
     * null and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private ProtoList<String> tags = (ProtoList<String>) (ProtoList) ProtoArrayList.EMPTY;

    static {
        SignalsProto signalsProto = new SignalsProto();
        DEFAULT_INSTANCE = signalsProto;
        // The default instance is registered at class load, so newBuilder and getDefaultInstance
        // can rely on it.
        LiteMessage.registerDefaultInstance(SignalsProto.class, signalsProto);
    }

    public static void setMode(SignalsProto message, int mode) {
        // Mode is stored one lower than given, so 3 is stored as 2, and presence bit 64 is set. A
        // mode of 0 throws NullPointerException.
        if (mode != 0) {
            message.mode = mode - 1;
            message.bitField |= 64;
        } else {
            throw null;
        }
    }

    public static void addTag(SignalsProto message, String tag) {
        Objects.requireNonNull(tag);
        ProtoList<String> currentTags = message.tags;
        // The initial empty list is shared and not modifiable. The first add swaps in a mutable
        // copy, and later adds reuse that copy.
        if (!currentTags.isModifiable()) {
            message.tags = LiteMessage.mutableCopy(currentTags);
        }

        message.tags.add(tag);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Codes are shifted down by one. Code 1 returns the memoized state, codes 3 through 6
        // return schema info, a new message, a new builder and the default instance, and code 2 or
        // any unlisted code falls to the default branch.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", EnumCheck.INSTANCE, ""});
            case 3:
                return new SignalsProto();
            case 4:
                return new SignalsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
        }
    }

    public static void setName(SignalsProto message, String name) {
        Objects.requireNonNull(name);
        // Presence bits in use: version 1, name 2, device info 4, mode 64.
        message.bitField |= 2;
        message.name = name;
    }

    public static void setDeviceInfo(SignalsProto message, DeviceInfoProto deviceInfo) {
        message.deviceInfo = deviceInfo;
        message.bitField |= 4;
    }

    public static SignalsProtoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SignalsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(SignalsProto message, int version) {
        message.bitField |= 1;
        message.sdkVersion = version;
    }

    public final String getName() {
        return this.name;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }
}
