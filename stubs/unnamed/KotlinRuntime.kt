// Stand-ins for Kotlin runtime helpers under the names the files give them (Intrinsics, StringsKt,
// Reflection), each handing on to the real stdlib.
package unnamed

object CoroutineUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
    @JvmStatic fun uninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

object DatabaseFiles {
    @JvmStatic fun trim(text: String): CharSequence = text.trim()
    @JvmStatic fun isBlank(text: CharSequence) = text.isBlank()
    // Room's builder check for a null or empty database name.
    @JvmStatic fun exists(name: String) = name.isBlank()
}

object ClassRefs {
    @JvmStatic fun <T : Any> of(type: Class<T>) = AutoMigrationSpec(type)
}
