/*
 * Encodes WebSocket frames into a buffered sink: message frames with optional per-message deflate,
 * and ping, pong and close control frames. Each frame is a FIN and opcode byte, then a length byte
 * carrying the mask bit, an extended length if needed, a fresh random 4-byte key on the client,
 * and the payload, masked in place. After writeClose, every further write throws IOException. The
 * message buffer, mask key and cursor are reused across calls, so calls must not overlap.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import unnamed.WebSocketProtocol.B0_FLAG_FIN
import unnamed.WebSocketProtocol.B0_FLAG_RSV1
import unnamed.WebSocketProtocol.B1_FLAG_MASK
import unnamed.WebSocketProtocol.OPCODE_CONTROL_CLOSE
import unnamed.WebSocketProtocol.OPCODE_CONTROL_PING
import unnamed.WebSocketProtocol.OPCODE_CONTROL_PONG
import unnamed.WebSocketProtocol.PAYLOAD_BYTE_MAX
import unnamed.WebSocketProtocol.PAYLOAD_LONG
import unnamed.WebSocketProtocol.PAYLOAD_SHORT
import unnamed.WebSocketProtocol.PAYLOAD_SHORT_MAX

class WebSocketWriter constructor(
    /** Whether this side is the client. Clients mask every frame they send. */
    private val isClient: Boolean,
    /** The sink that frames are written to. */
    private val sink: BufferedSink,
    private val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    private val minimumDeflateSize: Long,
) : Closeable {
    /**
     * Created on the first compressed message and reused after that; close releases it.
     */
    private var deflater: MessageDeflater? = null

    /** The buffer of [sink]; frame headers and payloads are written here before flushing. */
    private val sinkBuffer = sink.buffer

    /** Holds the payload of a message frame while it is optionally compressed. */
    private val messageBuffer = Buffer()

    /** The masking key of the current frame. `null` if writing a server-side socket. */
    private val maskKey: ByteArray? = if (isClient) ByteArray(4) else null

    /** Cursor used to apply the mask to the payload bytes. `null` if writing a server-side socket. */
    private val maskCursor: Buffer.UnsafeCursor? =
        if (isClient) Buffer.UnsafeCursor() else null

    override fun close() {
        deflater?.close()
    }

    fun writeClose(
        code: Int,
        reason: ByteString?,
    ) {
        var payload = ByteString.EMPTY
        // With code 0 and no reason the close payload is empty; a reason with code 0 still writes
        // 0 as the two-byte code.
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.checkCloseCode(code)
            }

            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }

        try {
            writeControlFrame(OPCODE_CONTROL_CLOSE, payload)
        } finally {
            // Set even when the write fails, so no frame can follow a close attempt.
            closed = true
        }
    }

    private var closed = false

    fun writePing(payload: ByteString) {
        writeControlFrame(OPCODE_CONTROL_PING, payload)
    }

    fun writePong(payload: ByteString) {
        writeControlFrame(OPCODE_CONTROL_PONG, payload)
    }

    /**
     * Writes [data] as a single final frame with [formatOpcode], compressing it when per-message
     * deflate is enabled and the data is large enough.
     */
    fun writeMessageFrame(
        formatOpcode: Int,
        data: ByteString,
    ) {
        if (closed) throw IOException("closed")

        messageBuffer.write(data)

        val b0 = formatOpcode or B0_FLAG_FIN
        // Example: with a threshold of 1024, a 500-byte message is sent uncompressed and its RSV1
        // bit stays clear.
        val rsv1 = perMessageDeflate && data.size >= minimumDeflateSize
        val finalB0 =
            if (rsv1) {
                val deflater =
                    deflater
                        ?: MessageDeflater(noContextTakeover).also { deflater = it }
                deflater.compress(messageBuffer)
                b0 or B0_FLAG_RSV1
            } else {
                b0
            }

        val messageSize = messageBuffer.size

        sinkBuffer.writeByte(finalB0)

        val maskBit = if (isClient) B1_FLAG_MASK else 0
        // The size is taken after compression. Example: 100 bytes fits in the second byte; 300
        // bytes writes the 16-bit marker and then 300 as a short; anything above PAYLOAD_SHORT_MAX
        // gets a 64-bit length.
        if (messageSize <= PAYLOAD_BYTE_MAX) {
            sinkBuffer.writeByte(messageSize.toInt() or maskBit)
        } else if (messageSize <= PAYLOAD_SHORT_MAX) {
            sinkBuffer.writeByte(PAYLOAD_SHORT or maskBit)
            sinkBuffer.writeShort(messageSize.toInt())
        } else {
            sinkBuffer.writeByte(PAYLOAD_LONG or maskBit)
            sinkBuffer.writeLong(messageSize)
        }

        if (isClient) {
            // A new key is drawn for every frame, and the payload is masked inside messageBuffer
            // before it is copied to the sink.
            random.nextBytes(maskKey!!)
            sinkBuffer.write(maskKey)

            if (messageSize > 0L) {
                messageBuffer.readAndWriteUnsafe(maskCursor!!)
                // Seeking to 0 starts masking at the first payload byte; closing the cursor lets
                // it be reused.
                maskCursor.seek(0L)
                WebSocketProtocol.maskBytes(maskCursor, maskKey)
                maskCursor.close()
            }
        }

        // Moving the bytes empties messageBuffer for the next message. emit pushes them toward the
        // socket without a full flush.
        sinkBuffer.write(messageBuffer, messageSize)
        sink.emit()
    }

    fun writeControlFrame(
        opcode: Int,
        payload: ByteString,
    ) {
        if (closed) throw IOException("closed")

        val length = payload.size
        // Control frames only use the one-byte length form, which limits them to 125 bytes.
        require(length <= PAYLOAD_BYTE_MAX) { "Payload size must be less than or equal to 125" }

        val b0 = B0_FLAG_FIN or opcode
        sinkBuffer.writeByte(b0)

        val b1 = if (isClient) (B1_FLAG_MASK or length.toInt()) else length.toInt()
        sinkBuffer.writeByte(b1)

        if (isClient) {
            random.nextBytes(maskKey!!)
            sinkBuffer.write(maskKey)

            if (length > 0L) {
                // The payload is appended after the bytes already buffered and masked from this
                // offset, so the header and mask key stay unmasked.
                val payloadStart = sinkBuffer.size
                sinkBuffer.write(payload)

                sinkBuffer.readAndWriteUnsafe(maskCursor!!)
                maskCursor.seek(payloadStart)
                WebSocketProtocol.maskBytes(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            sinkBuffer.write(payload)
        }

        // Control frames are flushed at once, whereas message frames only emit.
        sink.flush()
    }
}
