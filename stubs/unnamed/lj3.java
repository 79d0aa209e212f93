// Stand-in for kotlinx.coroutines' WaiterEB (a waiter expandBuffer is to resume) under R8's name; the real class
// is package-private and the fragment only tests for the type.
package unnamed;

/**
 * Empty here, while the real WaiterEB holds the waiter it wraps.
 */
public final class lj3 {
}
