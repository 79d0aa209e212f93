// Stand-in for kotlinx.coroutines' Waiter under R8's name: the real interface.
package unnamed;

import kotlinx.coroutines.Waiter;

public interface kj3 extends Waiter {
}
