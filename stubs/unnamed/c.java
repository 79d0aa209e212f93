// Stand-in for androidx.collection's and Kotlin's throw helpers under R8's name: they throw.
package unnamed;

public final class c {
    public static void k(String message) { Preconditions.k(message); }
    public static void m(String message) { throw new IllegalStateException(message); } // kotlin's error(message)
}
