package unnamed

import okio.Buffer

/**
 * Utility methods used for the WebSocket protocol.
 */
internal object WebSocketProtocol {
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
