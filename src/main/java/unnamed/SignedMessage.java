package unnamed;

/**
 * Protobuf-style message type with one default instance, which is created and registered with
 * ProtoMessage when the class loads. dispatchMethod receives an operation number, subtracts one,
 * and returns the value that operation needs: a byte, message info tied to the default instance, a
 * new instance, a builder, or the default instance itself.
 */
public final class SignedMessage extends ProtoMessage {
    private int bits;
    private boolean initialized;
    private boolean memoized;

    @Override
    public final Object dispatchMethod(int method) {
        // Operation 1 returns byte 1, 3 returns message info, 4 returns a new instance, 5 returns
        // a builder and 6 returns the default instance; every other number, including 2, goes to
        // the default branch and throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] fields = {
                        "",
                        "",
                        ""
                };
                SignedMessage defaultInstance = SignedMessage.DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                return new SignedMessage();
            case 4:
                return new ProtoBuilder(SignedMessage.DEFAULT_INSTANCE);
            case 5:
                return SignedMessage.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final SignedMessage DEFAULT_INSTANCE;

    static {
        SignedMessage defaultInstance = new SignedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, when the class is first loaded, so lookups by class can find
        // the default instance.
        ProtoMessage.registerDefaultInstance(SignedMessage.class, defaultInstance);
    }
}
