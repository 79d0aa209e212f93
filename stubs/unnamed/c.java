// Stand-in for androidx.collection's throw helpers under R8's name: they throw.
package unnamed;

public final class c {
    public static void k(String message) { Preconditions.k(message); }
}
