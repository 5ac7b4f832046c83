/*
 * Holds a fixed five-byte sequence, decoded once from hex.
 */
package unnamed

import okio.ByteString
import okio.ByteString.Companion.decodeHex

object HeaderBytes {
    val headerBytes: ByteString = "000000ffff".decodeHex()
}
