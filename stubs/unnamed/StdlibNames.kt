// Stand-ins for Kotlin stdlib helpers under R8's and the files' names, handing on to the stdlib: collections (i00, h00, tm1, Lists), ranges (k94, n61, o61, i61), strings (py2, jy2, TextChecks), equality (Equality), throw helpers (c.m is in c, Checks), KClass lookup (me2, bz).
package unnamed

object i00 {
    @JvmStatic fun e(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default // collectionSizeOrDefault
    @JvmStatic fun i(vararg items: Any?) = items.asList() // listOf
    @JvmStatic fun l(): Nothing = throw ArithmeticException("Index overflow has happened.") // throwIndexOverflow
}
object h00 {
    @JvmStatic fun t(items: List<*>) = items.firstOrNull()
    @JvmStatic fun H(items: Iterable<Any?>, order: Comparator<Any?>) = items.sortedWith(order)
}
/**
 * A negative size comes back plus one here (-1 gives 0). The stdlib's mapCapacity hands a negative
 * size back unchanged.
 */
object tm1 { @JvmStatic fun d(size: Int) = if (size < 3) size + 1 else if (size < 1 shl 30) (size / 0.75f + 1f).toInt() else Int.MAX_VALUE } // mapCapacity
object Lists { @JvmStatic fun first(items: List<*>) = items.first() }

// IntRange, its iterator (IntProgressionIterator: i is hasNext) and IntIterator.
class n61(private val first: Int, private val last: Int) : Iterable<Int> { override fun iterator() = o61(first, last) }
abstract class i61 : Iterator<Int> { abstract fun nextInt(): Int; override fun next() = nextInt() }
class o61(private var next: Int, private val last: Int) : i61() {
    @JvmField var i = next <= last
    override fun hasNext() = i
    override fun nextInt(): Int { val v = next; if (v == last) i = false else next++; return v }
}
object k94 {
    @JvmStatic fun c(v: Float, min: Float, max: Float) = v.coerceIn(min, max)
    /**
     * An until of Int.MIN_VALUE wraps to Int.MAX_VALUE here, giving a nearly full range. The
     * stdlib's until returns an empty range in that case.
     */
    @JvmStatic fun g(from: Int, until: Int) = n61(from, until - 1)
}

object py2 { @JvmStatic fun g(s: String) = s.toDoubleOrNull() }
object jy2 {
    @JvmStatic fun z(s: CharSequence) = s.isBlank()
    @JvmStatic fun L(n: Int, s: String) = s.take(n)
    @JvmStatic fun M(s: CharSequence) = s.trim()
}
object TextChecks { @JvmStatic fun isBlank(s: CharSequence) = s.isBlank() }
object Equality { @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b }
object Checks { @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message) }

class bz(@JvmField val jClass: Class<*>) // ClassReference
object me2 { @JvmStatic fun a(type: Class<*>) = bz(type) }
