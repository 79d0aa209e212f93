package unnamed

/** Merged one-line lambdas; the type arguments follow from where each one is passed. */
@Suppress("UNCHECKED_CAST")
class MappingFunction<T, R>(private val kind: Int) : (T) -> R {
    override fun invoke(item: T): R = when (kind) {
        // A byte as two lower-case hex digits.
        22 -> "%02x".format(item as Byte)
        // The banner text is shown as stored: items are only trimmed, and blank ones dropped.
        23 -> (item as String).trim()
        else -> (item as String).isNotBlank()
    } as R
}
