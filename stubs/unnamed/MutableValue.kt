// Stands in for a Kotlin Ref.ObjectRef / Compose MutableState read and written through `value`.
package unnamed

class MutableValue<T>(kind: Int) {
    @Suppress("UNCHECKED_CAST")
    var value = null as T
}
