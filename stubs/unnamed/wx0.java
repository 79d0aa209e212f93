// Stand-in for protobuf-lite's GeneratedMessageLite under R8's name: c is dynamicMethod (3 builds the MessageInfo).
package unnamed;

public abstract class wx0 {
    public abstract Object c(int method);

    // getDefaultInstance: a message made by its no-argument constructor stands for the default one.
    public static <T extends wx0> T d(Class<T> type) throws ReflectiveOperationException {
        // Each call builds a new message, while protobuf returns one cached default instance.
        return type.getDeclaredConstructor().newInstance();
    }
}
