// Stand-in of the app's server for tests (not part of the app): the content it makes itself
// (categories, colouring pictures and their zips, palettes, avatar subjects and dress-up parts,
// points pictures, avatar frames, topics, banners). Started by tests and by the start command with
// `PainterSpaceServer().start()`; see PainterSpaceServer.kt.
package stubs.server

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

private val COLORS = longArrayOf(
    0xFFFF6B6B, 0xFFFFD93D, 0xFF6BCB77, 0xFF4D96FF, 0xFFB983FF, 0xFFFF9F45, 0xFF00C2A8, 0xFFFF8FB1,
).map { it.toInt() }

internal fun hex(color: Int) = "#%06X".format(color and 0xFFFFFF)

/** Files by key: generated ones are drawn on first request, uploaded ones are stored as sent. */
internal class FileStore {
    private val generated = ConcurrentHashMap<String, () -> ByteArray>()
    private val stored = ConcurrentHashMap<String, ByteArray>()
    private val zipKeys = ConcurrentHashMap<String, String>()

    fun generate(key: String, make: () -> ByteArray): String = key.also { generated.putIfAbsent(it, make) }

    /** A zip is named by its MD5 (the app checks a downloaded zip against the name in its URL). */
    fun zip(name: String, make: () -> ByteArray): String = zipKeys.getOrPut(name) {
        val bytes = Images.cached(name, make)
        "zips/${Images.md5(bytes)}.zip".also { stored[it] = bytes }
    }

    fun put(key: String, bytes: ByteArray) {
        stored[key] = bytes
    }

    fun has(key: String) = stored.containsKey(key) || generated.containsKey(key)

    fun get(key: String): ByteArray? = stored[key] ?: generated[key]?.let { Images.cached(key, it) }
}

/** A colouring picture: a few shapes placed from its id, outlined in black. */
internal class Template(
    val id: Long,
    val name: String,
    val categoryId: Long,
    val layered: Boolean,
    /** 0 free, 1 VIP, 2 bought with coins in the points shop. */
    val productType: Int,
    val goldProductId: Long = 0,
    val goldPrice: Int = 0,
) {
    val shapes: List<Shape>
    val colors: List<Int>

    init {
        val random = Random(id)
        val count = 3 + random.nextInt(3)
        shapes = List(count) {
            val cx = 0.2 + random.nextDouble() * 0.6
            val cy = 0.2 + random.nextDouble() * 0.6
            val r = 0.1 + random.nextDouble() * 0.12
            when (random.nextInt(4)) {
                0 -> circle(cx, cy, r)
                1 -> box(cx - r, cy - r * 0.8, cx + r, cy + r * 0.8)
                2 -> oval(cx, cy, r * 1.4, r * 0.8)
                else -> triangle(cx - r, cy + r, cx + r, cy + r, cx, cy - r)
            }
        }
        colors = List(count + 1) { COLORS[random.nextInt(COLORS.size)] }
    }

    /** sketch.png (black lines) plus, when layered, layers/1..n.png: one opaque region each. */
    fun zip(): ByteArray {
        val size = 360
        val regions = Images.regions(size, shapes)
        val line = Images.outline(size, regions, 2)
        if (!layered) {
            // Black lines on clear, the sketch the app lays over the fills of a picture with a zip url.
            return Images.zip(listOf("sketch.png" to Images.png(size, size, IntArray(size * size) { if (line[it]) BLACK else CLEAR })))
        }
        val present = (0..shapes.size).filter { r -> regions.indices.any { !line[it] && regions[it] == r } }
        val layers = present.mapIndexed { i, r ->
            "layers/${i + 1}.png" to Images.png(size, size, IntArray(size * size) { if (!line[it] && regions[it] == r) WHITE else CLEAR })
        }
        val sketch = Images.png(size, size, IntArray(size * size) { if (line[it]) BLACK else CLEAR })
        return Images.zip(listOf("sketch.png" to sketch, "layers/" to null) + layers)
    }

    /** The line art on white, or coloured in when [coloured]. */
    fun preview(coloured: Boolean): ByteArray {
        val size = 200
        val regions = Images.regions(size, shapes)
        val line = Images.outline(size, regions, 1)
        return Images.png(size, size, IntArray(size * size) {
            if (line[it]) BLACK else if (coloured) colors[regions[it]] else WHITE
        })
    }
}

internal class Category(val id: Long, val name: String, val templates: List<Template>)

internal class Dressup(val id: Long, val layer: Int, val paints: List<Paint>, val productType: Int) {
    /** The zip password the app would derive is hidden; zips are plain, repBnu is still sent. */
    val repBnu: String = Base64.getEncoder().encodeToString("part$id".toByteArray())
}

internal class DressupCategory(
    val id: Long,
    val layer: Int,
    val items: List<Dressup>,
    val isBg: Boolean = false,
    val cancelable: Boolean = false,
    val brushColors: List<Int> = emptyList(),
)

internal class Subject(val id: Long, val name: String, val description: String, val categories: List<DressupCategory>)

internal class Frame(val id: Long, val color: Int, val goldProductId: Long, val goldPrice: Int)

internal class Topic(val id: Int, val name: String, val description: String, val color: Int)

internal class Palette(val id: Int, val name: String, val colors: List<Int>, val vip: Boolean)

internal class Banner(val id: Int, val name: String, val type: Int)

/** Everything the server offers that users don't make. */
internal class Catalog {
    val files = FileStore()

    val categories = listOf("动物", "植物", "交通", "海洋").mapIndexed { c, name ->
        val id = c + 1L
        Category(id, name, List(8) { i ->
            Template(id * 100 + i + 1, "$name ${i + 1}", id, layered = i % 2 == 0, productType = if (i % 4 == 3) 1 else 0)
        })
    }
    val templates = categories.flatMap { it.templates }

    val pointsTemplates = List(6) { i ->
        Template(901L + i, "金币画 ${i + 1}", 0, layered = i % 2 == 0, productType = 2, goldProductId = 5001L + i, goldPrice = 10 * (i + 1))
    }

    val frames = List(6) { i -> Frame(i + 1L, COLORS[i], 6001L + i, 15 * (i + 1)) }

    val palettes = listOf("经典", "森林", "海洋", "糖果").mapIndexed { i, name ->
        Palette(i + 1, name, List(9) { COLORS[(i * 3 + it) % COLORS.size] }, vip = i == 3)
    }
    val drawPalettes = listOf("彩虹", "柔和", "闪亮").mapIndexed { i, name ->
        Palette(i + 1, name, List(12) { COLORS[(i + it) % COLORS.size] }, vip = i == 2)
    }
    val backgroundColors = listOf(0xFFFFFFFF, 0xFFFFF7E6, 0xFFE6F7FF, 0xFFF0FFF0, 0xFFFFF0F5, 0xFFF5F5DC).map { it.toInt() }

    /** Creation modules: jumpType 4 opens drawing, 5 the gallery, 6 the topics, 8 the avatars (CreationFragment). */
    val creationTypes = listOf(Banner(4, "自由绘画", 4), Banner(5, "作品集", 5), Banner(6, "话题", 6), Banner(8, "头像", 8))
    val galleryTypes = listOf(Banner(1, "填色作品", 1), Banner(2, "绘画作品", 2))
    val uploadLimit = 5

    val topics = listOf(
        Topic(1, "我的宠物", "画一画你最喜欢的小动物", 0xFFFFE4E1.toInt()),
        Topic(2, "美丽的花园", "春天的花园里有什么？", 0xFFE8F5E9.toInt()),
        Topic(3, "未来的城市", "想象一下未来的城市", 0xFFE3F2FD.toInt()),
    )

    val vipProduct = mapOf("productId" to "vip_year", "productName" to "年度会员", "price" to "68.00", "originPrice" to "128.00")

    val subjects = listOf(
        subject(1, "小女孩", "给小女孩换装", longHair = true),
        subject(2, "小男孩", "给小男孩换装", longHair = false),
    )

    private fun subject(id: Long, name: String, description: String, longHair: Boolean): Subject {
        fun category(k: Int, layer: Int, paints: List<List<Paint>>, isBg: Boolean = false, cancelable: Boolean = false) =
            (id * 10 + k).let { cid ->
                DressupCategory(cid, layer, paints.mapIndexed { n, p -> Dressup(cid * 10 + n + 1, layer, p, if (n == 2) 1 else 0) }, isBg, cancelable)
            }
        val hair = if (longHair) {
            union(oval(0.5, 0.36, 0.31, 0.2), box(0.19, 0.36, 0.29, 0.85), box(0.71, 0.36, 0.81, 0.85))
        } else {
            oval(0.5, 0.33, 0.3, 0.16)
        }
        val eyes = union(circle(0.4, 0.55, 0.035), circle(0.6, 0.55, 0.035))
        return Subject(id, name, description, listOf(
            category(1, 0, listOf(0xFFBDE0FE, 0xFFFFC8DD, 0xFFCDEAC0).map {
                listOf(Paint(box(0.0, 0.0, 1.0, 1.0), it.toInt()), Paint(circle(0.82, 0.18, 0.1), 0xFFFFE066.toInt()))
            }, isBg = true),
            category(2, 1, listOf(0xFFFFE0BD, 0xFFF1C27D, 0xFFC68642).map {
                listOf(Paint(box(0.42, 0.8, 0.58, 1.0), it.toInt()), Paint(oval(0.5, 0.56, 0.27, 0.31), it.toInt()))
            }),
            category(3, 2, listOf(0xFF3B2F2F, 0xFFA0522D, 0xFFF4D03F).map { listOf(Paint(hair, it.toInt())) }),
            category(4, 3, listOf(0xFF000000, 0xFF3B5BA5, 0xFF2E8B57).map { listOf(Paint(eyes, it.toInt())) }),
            category(5, 4, listOf(0xFFE74C3C, 0xFFFF8FB1, 0xFFB03A2E).map { listOf(Paint(oval(0.5, 0.7, 0.08, 0.03), it.toInt())) }),
            category(6, 5, listOf(
                listOf(Paint(triangle(0.3, 0.24, 0.7, 0.24, 0.5, 0.0), 0xFFB983FF.toInt())),
                listOf(Paint(union(oval(0.5, 0.24, 0.3, 0.1), box(0.2, 0.2, 0.8, 0.26)), 0xFFFF6B6B.toInt())),
                listOf(Paint(box(0.3, 0.08, 0.7, 0.26), 0xFF333333.toInt()), Paint(box(0.2, 0.22, 0.8, 0.27), 0xFF333333.toInt())),
            ), cancelable = true),
            DressupCategory(id * 10 + 7, 6, emptyList(), brushColors = COLORS),
        ))
    }

    fun subject(id: Long) = subjects.firstOrNull { it.id == id } ?: notFound("no subject $id")

    fun dressups(subject: Subject) = subject.categories.flatMap { it.items }

    /** Keys of the generated images; the files are drawn when first asked for. */
    fun grayKey(t: Template) = files.generate("pictures/${t.id}/gray.png") { t.preview(coloured = false) }
    fun previewKey(t: Template) = files.generate("pictures/${t.id}/preview.png") { t.preview(coloured = true) }
    fun zipKey(t: Template) = files.zip("picture-${t.id}") { t.zip() }

    fun dressupZipKey(d: Dressup) = files.zip("dressup-${d.id}") { Images.zip(listOf("image.png" to part(d.paints, 400))) }
    fun dressupThumbKey(d: Dressup) = files.generate("portrait/dressup/${d.id}.png") { part(d.paints, 120) }
    fun categoryPreviewKey(c: DressupCategory) = files.generate("portrait/category/${c.id}.png") {
        part(c.items.firstOrNull()?.paints ?: c.brushColors.mapIndexed { i, color -> Paint(circle(0.2 + 0.12 * (i % 6), 0.35 + 0.3 * (i / 6), 0.05), color) }, 120)
    }
    fun subjectPreviewKey(s: Subject) = files.generate("portrait/subject/${s.id}.png") {
        part(s.categories.flatMap { it.items.take(1) }.flatMap { it.paints }, 240)
    }

    fun frameImageKey(f: Frame) = files.generate("frames/${f.id}.png") { frame(f, 200) }
    fun frameThumbKey(f: Frame) = files.generate("frames/${f.id}-thumb.png") { frame(f, 96) }

    /** Banners, covers and other pictures that only need to look different from each other. */
    fun posterKey(name: String, seed: Int) = files.generate("posters/$name.png") {
        val random = Random(seed)
        val paints = List(3) {
            Paint(circle(random.nextDouble(), random.nextDouble(), 0.1 + random.nextDouble() * 0.2), COLORS[random.nextInt(COLORS.size)])
        }
        Images.png(320, 160, Images.draw(320, 160, paints, COLORS[seed % COLORS.size] or 0xFF000000.toInt()))
    }

    private fun part(paints: List<Paint>, size: Int) = Images.png(size, size, Images.draw(size, size, paints, CLEAR))

    private fun frame(f: Frame, size: Int) = Images.png(size, size, Images.draw(size, size, listOf(
        Paint(ring(0.5, 0.5, 0.49, 0.42), f.color),
        Paint(union(circle(0.5, 0.06, 0.05), circle(0.1, 0.3, 0.04), circle(0.9, 0.3, 0.04)), 0xFFFFD93D.toInt()),
    ), CLEAR))
}
