// Stand-ins for firebase-encoders' ObjectEncoder, the @Protobuf field annotation and its AtProtobuf implementation,
// and FieldDescriptor building, under every name the encoder fragments use (ox1/PayloadEncoder/Encoder,
// uq3/uo3/FieldMarker/ProtoMessage, mq3/oo3/IndexedMarker/FieldOption).
package unnamed

interface PayloadEncoder {
    fun encode(value: Any?, context: Any?)
}
interface ox1 : PayloadEncoder
interface Encoder : PayloadEncoder

interface FieldMarker
interface uq3 : FieldMarker
interface uo3 : FieldMarker
interface ProtoMessage : FieldMarker

open class IndexedMarker(@JvmField val tag: Int) : FieldMarker
class mq3(tag: Int) : IndexedMarker(tag)
class oo3(tag: Int) : IndexedMarker(tag)
class FieldOption(tag: Int) : IndexedMarker(tag)

// A field descriptor: its properties by annotation type. R8 chained the unused descriptors, so each step
// takes the one before and the next tag starts the next descriptor's annotation.
object DescriptorChain {
    @JvmStatic fun attach(type: Class<*>, annotation: Any?): Any = mapOf(type to annotation)
    /**
     * The previous descriptor is ignored, so the result holds only the new tag, unlike a
     * FieldDescriptor builder, which keeps its earlier properties.
     */
    @JvmStatic fun withIndex(previous: Any?, tag: Int): Any = IndexedMarker(tag)
    @JvmStatic fun finish(descriptor: Any?) {}
}
