/*
 * Compresses a message buffer in place with raw deflate (no zlib wrapper) at the default level:
 * the input is drained into the deflater and the compressed bytes are written back into the same
 * buffer. When noContextTakeover is set, the deflater is reset before each message so no
 * dictionary carries over between messages.
 */
package unnamed

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

class MessageDeflater(val noContextTakeover: Boolean) : Closeable {
    val sinkBuffer = Buffer()

    val deflater = Deflater(-1, true)

    val deflaterSink = DeflaterSink(sinkBuffer, deflater)

    fun compress(buffer: Buffer) {
        // The sink buffer must be empty here, since each call drains it fully back into the
        // message buffer at the end.
        require(sinkBuffer.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()

        if (endsWith(sinkBuffer, HeaderBytes.headerBytes)) {
            // Drop the 4 trailing bytes
            sinkBuffer.readAndWriteUnsafe().use {
                it.resizeBuffer(sinkBuffer.size - 4)
            }
        } else {
            // Append a single zero byte
            sinkBuffer.writeByte(0)
        }

        buffer.write(sinkBuffer, sinkBuffer.size)
    }

    fun endsWith(buffer: Buffer, string: ByteString): Boolean {
        return buffer.rangeEquals(buffer.size - string.size, string)
    }

    override fun close() {
        deflaterSink.close()
    }
}
