// Stand-ins for Kotlin stdlib pieces the Room code names otherwise: KClass (ClassReference, AutoMigrationSpec),
// Lazy, emptyList/emptyMap, AutoCloseable.closeFinally, replace/startsWith, the list builder and a require() failure.
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
open class ClassReference<T : Any>(override val jClass: Class<T>) :
    KClass<T> by Reflection.getOrCreateKotlinClass(jClass) as KClass<T>, ClassBasedDeclarationContainer {
    override fun equals(other: Any?) = other is ClassBasedDeclarationContainer && other.jClass == jClass
    override fun hashCode() = jClass.hashCode()
    fun name() = qualifiedName
}

class AutoMigrationSpec<T : Any>(type: Class<T>) : ClassReference<T>(type)

object ClassReferences {
    @JvmStatic fun <T : Any> of(type: Class<T>) = ClassRefs.of(type)
}

class LazyProvider(loader: () -> Any) : Lazy<Any> by lazy(loader)

object EmptyEntries : List<Any?> by emptyList()

object EmptyMapHolder {
    @JvmField val INSTANCE: Map<Any?, Any?> = emptyMap()
}

object Closeables {
    @JvmStatic fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else -> try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

object StringUtil {
    @JvmStatic fun replace(text: String, old: String, new: String) = text.replace(old, new)
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

class IndexedIterator(iterator: MutableListIterator<Any?>) : MutableListIterator<Any?> by iterator

class GrowableList : ArrayList<Any?>() {
    override fun listIterator(index: Int): MutableListIterator<Any?> = IndexedIterator(super.listIterator(index))
}

object CollectionBuilders {
    @JvmStatic fun newList() = GrowableList()
    /**
     * The list given back is the same ArrayList, so it stays mutable after build, unlike Kotlin's
     * buildList builder, which rejects changes once built.
     */
    @JvmStatic fun build(list: GrowableList): List<Any?> = list
}

// Room's failed require() for a type converter the configuration lacks.
// Kotlin's require failure, as Room's builder calls it.
object ErrorUtils {
    @JvmStatic fun reject(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun fail(message: String): Nothing = reject(message)
}

object ErrorMessages {
    @JvmStatic fun missingConverter(a: String, type: String?, b: String, owner: String?, c: String): Nothing =
        throw IllegalArgumentException(a + type + b + owner + c)
}
