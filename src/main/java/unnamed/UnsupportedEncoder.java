/*
 * Encoder singleton that registers formatter metadata for ProtoMessage when the class loads and
 * rejects every encode call with an unsupported exception.
 */
package unnamed;

public final class UnsupportedEncoder implements Encoder {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        Class<ProtoMessage> cls = ProtoMessage.class;
        MessageFormatter.register(
                MessageFormatter.annotate(ProtoMessage.class,
                        MessageFormatter.tag(MessageFormatter.annotate(cls, new FieldOption(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ComposeUtils.unsupported(obj);
    }
}
