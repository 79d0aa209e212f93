// Stand-ins for okio's ByteString and String.encodeUtf8 under the names the files use, over the real okio.
package unnamed

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class ByteSequence(bytes: ByteString) {
    @JvmField val data: ByteArray = bytes.toByteArray()

    companion object {
        @JvmField val EMPTY = ByteSequence(ByteString.EMPTY)
    }
}

object ByteSequences {
    @JvmStatic fun fromUtf8(text: String) = ByteSequence(text.encodeUtf8())
}
