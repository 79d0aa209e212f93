// Stand-in for protobuf-lite's MessageInfoFactory under R8's name (a: messageInfoFor, b: isSupported).
package unnamed;

public interface no1 {
    yc2 a(Class cls);

    boolean b(Class cls);
}
