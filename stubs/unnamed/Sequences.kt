// Stands in for the kotlin.sequences pieces the app names: thin delegates over the stdlib.
package unnamed

/** Kind 3: the text split into its lines. */
class TextSequence(kind: Int, text: String) : Sequence<String> by text.lineSequence()

class MappedSequence(source: Sequence<Any?>, transform: (Any?) -> Any?, kind: Int) :
    Sequence<Any?> by source.map(transform)

class FilteredSequence(source: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Boolean) :
    Sequence<Any?> by (if (sendWhen) source.filter(predicate) else source.filterNot(predicate))

object SequenceCollector {
    @JvmStatic
    fun collect(source: Sequence<Any?>): List<Any?> = source.toList()
}
