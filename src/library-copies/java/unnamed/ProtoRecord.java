/*
 * Protobuf-lite message whose dynamicMethod answers the runtime's numbered requests. Request 1
 * yields the byte 1, 3 the message info, 4 a fresh instance, 5 a builder and 6 the shared default
 * instance. Any other value fails.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int pendingCount;
    private String label_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoRecord();
            case 4:
                return new BillingPayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Registers the shared default instance with the runtime when the class loads.
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }
}
