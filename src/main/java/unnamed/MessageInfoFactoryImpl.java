/*
 * Supplies yc2 message info for classes that extend wx0 when kind is 0; for any other kind no
 * class is supported, so b returns false and a throws.
 */
package unnamed;

public final class MessageInfoFactoryImpl implements no1 {
    public static final MessageInfoFactoryImpl instance = new MessageInfoFactoryImpl(0);
    public final int kind;

    @Override
    public final yc2 a(Class cls) {
        switch (this.kind) {
            case 0:
                if (wx0.class.isAssignableFrom(cls)) {
                    try {
                        // Looks up wx0.d for the class and calls c(3) on it, casting the result to
                        // yc2; any failure is rethrown with the class name attached.
                        return (yc2) wx0.d(cls.asSubclass(wx0.class)).c(3);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                    }
                }
                // Classes outside wx0 go to Preconditions.k with the class name, and null is
                // returned afterwards.
                Preconditions.k("Unsupported message type: " + cls.getName());
                return null;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean b(Class cls) {
        switch (this.kind) {
            case 0:
                return wx0.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    public MessageInfoFactoryImpl(int i) {
        this.kind = i;
    }
}
