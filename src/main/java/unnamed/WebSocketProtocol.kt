package unnamed

import okio.Buffer

/**
 * Utility methods used for the WebSocket protocol.
 */
internal object WebSocketProtocol {
    // Frame header bits and values from RFC 6455, section 5.2.
    const val B0_FLAG_FIN = 0x80
    const val B0_FLAG_RSV1 = 0x40
    const val B1_FLAG_MASK = 0x80
    const val OPCODE_CONTROL_CLOSE = 0x8
    const val OPCODE_CONTROL_PING = 0x9
    const val OPCODE_CONTROL_PONG = 0xa

    /** Payload lengths up to this fit in the seven length bits of byte 1. */
    const val PAYLOAD_BYTE_MAX = 125L

    /** Byte 1 length values saying that a 2-byte or an 8-byte length follows. */
    const val PAYLOAD_SHORT = 126
    const val PAYLOAD_LONG = 127
    const val PAYLOAD_SHORT_MAX = 0xffffL

    /**
     * Returns a non-null value if `code` is not a valid close code. Codes 1004 to 1006 and
     * 1015 to 2999 are reserved.
     */
    fun closeCodeMessage(code: Int): String? {
        return when (code) {
            in 1004..1006, in 1015..2999 -> {
                "Code $code is reserved and may not be used."
            }

            // Checked after the reserved ranges, so 1005 gets the reserved message while 999 or
            // 5000 get this one.
            !in 1000..<5000 -> {
                "Code must be in range [1000,5000): $code"
            }

            else -> {
                null
            }
        }
    }

    /**
     * Applies `key` to `data` including wrapping at `key.length`. Note that this is equivalent to
     * both encoding and decoding `data`.
     */
    fun maskBytes(cursor: Buffer.UnsafeCursor, key: ByteArray) {
        val keySize = key.size
        var keyIndex = 0

        do {
            // Segments without data are skipped; continue still evaluates cursor.next() in the
            // loop condition.
            val data = cursor.data ?: continue
            var start = cursor.start
            val end = cursor.end

            while (start < end) {
                // keyIndex carries over between segments, so the key keeps cycling across
                // boundaries; with a 4-byte key, byte 5 uses key[0].
                keyIndex %= keySize
                data[start] = (data[start].toInt() xor key[keyIndex].toInt()).toByte()
                start++
                keyIndex++
            }

        } while (cursor.next() != -1)
    }

    fun checkCloseCode(code: Int) {
        val message = closeCodeMessage(code)
        require(message == null) { message.toString() }
    }
}
