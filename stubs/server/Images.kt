// Stand-in of the app's server for tests (not part of the app): draws the PNGs and packs the zips it
// serves, with plain Java (no java.awt, no android.*). Started by tests and by the start command
// with `PainterSpaceServer().start()`; see PainterSpaceServer.kt.
package stubs.server

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A shape in unit coordinates (0..1 on both axes). */
internal fun interface Shape {
    fun contains(x: Double, y: Double): Boolean
}

internal fun circle(cx: Double, cy: Double, r: Double) = Shape { x, y -> sq(x - cx) + sq(y - cy) <= r * r }

internal fun oval(cx: Double, cy: Double, rx: Double, ry: Double) =
    Shape { x, y -> sq((x - cx) / rx) + sq((y - cy) / ry) <= 1.0 }

internal fun box(l: Double, t: Double, r: Double, b: Double) = Shape { x, y -> x in l..r && y in t..b }

internal fun ring(cx: Double, cy: Double, outer: Double, inner: Double) =
    Shape { x, y -> (sq(x - cx) + sq(y - cy)).let { it <= outer * outer && it >= inner * inner } }

internal fun triangle(ax: Double, ay: Double, bx: Double, by: Double, cx: Double, cy: Double) = Shape { x, y ->
    val d1 = (x - bx) * (ay - by) - (ax - bx) * (y - by)
    val d2 = (x - cx) * (by - cy) - (bx - cx) * (y - cy)
    val d3 = (x - ax) * (cy - ay) - (cx - ax) * (y - ay)
    !((d1 < 0 || d2 < 0 || d3 < 0) && (d1 > 0 || d2 > 0 || d3 > 0))
}

internal fun union(vararg shapes: Shape) = Shape { x, y -> shapes.any { it.contains(x, y) } }

private fun sq(v: Double) = v * v

internal class Paint(val shape: Shape, val color: Int)

internal const val BLACK = 0xFF000000.toInt()
internal const val WHITE = 0xFFFFFFFF.toInt()
internal const val CLEAR = 0

internal object Images {
    /** Generated files, by key: content is the same in every server, so tests share it. */
    private val cache = ConcurrentHashMap<String, ByteArray>()

    fun cached(key: String, make: () -> ByteArray): ByteArray = cache.getOrPut(key, make)

    /** Encodes ARGB pixels as an RGBA PNG. */
    fun png(w: Int, h: Int, argb: IntArray): ByteArray {
        val raw = ByteArrayOutputStream(h * (w * 4 + 1))
        for (y in 0 until h) {
            raw.write(0)
            for (x in 0 until w) {
                val c = argb[y * w + x]
                raw.write(c shr 16 and 255)
                raw.write(c shr 8 and 255)
                raw.write(c and 255)
                raw.write(c ushr 24)
            }
        }
        val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(6).put(0).put(0).put(0).array())
        chunk(out, "IDAT", idat.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val name = type.toByteArray(Charsets.US_ASCII)
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(name)
        out.write(data)
        val crc = CRC32().apply { update(name); update(data) }
        out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }

    /** For each pixel the number (from 1, in drawing order) of the topmost shape covering it; 0 is the ground. */
    fun regions(size: Int, shapes: List<Shape>): IntArray = IntArray(size * size) { p ->
        val x = (p % size + 0.5) / size
        val y = (p / size + 0.5) / size
        shapes.indexOfLast { it.contains(x, y) } + 1
    }

    /** Pixels within [thickness] of another region or of the canvas edge: the black lines of a sketch. */
    fun outline(size: Int, regions: IntArray, thickness: Int): BooleanArray = BooleanArray(size * size) { p ->
        val px = p % size
        val py = p / size
        var line = false
        for (dy in -thickness..thickness) for (dx in -thickness..thickness) {
            val x = px + dx
            val y = py + dy
            if (x !in 0 until size || y !in 0 until size || regions[y * size + x] != regions[p]) line = true
        }
        line
    }

    /** Fills the shapes in order over [ground]. */
    fun draw(w: Int, h: Int, paints: List<Paint>, ground: Int): IntArray = IntArray(w * h) { p ->
        val x = (p % w + 0.5) / w
        val y = (p / w + 0.5) / h
        paints.lastOrNull { it.shape.contains(x, y) }?.color ?: ground
    }

    /** A plain zip; an entry with null bytes is a directory. */
    fun zip(entries: List<Pair<String, ByteArray?>>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            entries.forEach { (name, bytes) ->
                zip.putNextEntry(ZipEntry(name))
                bytes?.let(zip::write)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
