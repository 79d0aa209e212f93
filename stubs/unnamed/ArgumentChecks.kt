// Stand-in for Compose ui-text's checkPrecondition failure: throws IllegalStateException, as Preconditions.fail does.
package unnamed

object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = Preconditions.fail(message)
}
