package unnamed

import java.net.MalformedURLException
import java.net.URL

// 获取结束边界之前最后一个出现 / 的索引, 那么索引 + 1 就可以得到一个数据起始位置,
// 此时我们再获取这个 String 的最大长度, 这样我们就得到了一个范围的边界.
// 接着获取第一个 ? 的索引, 如果有就要取它的索引为结束边界.
// 接着获取第一个 # 的索引, 如果有就要取它的索引为结束边界.
fun String.getLastPathSegment(): String {
    try {
        // 如果给出的 URL 直接就是根路径， 那么将直接返回空字符串.
        val host = URL(this).host
        if (host.isNotEmpty() && endsWith(host)) {
            return ""
        }
    } catch (e: MalformedURLException) {
        return ""
    }

    val length = length
    var end = indexOf('?', ignoreCase = false).takeIf { it != -1 } ?: length
    end = minOf(indexOf('#', ignoreCase = false).takeIf { it != -1 } ?: length, end)
    val start = lastIndexOf('/', end - 1) + 1
    return substring(start, end)
}

fun String.stripExtension(): String {
    // A leading dot (".gitignore") leaves the name unchanged. "a.b.c" becomes "a.b".
    return when (indexOf(".")) {
        // 返回原始名称
        -1 -> this
        // 返回原始名称
        0 -> this
        // 执行截取
        else -> substring(0, lastIndexOf("."))
    }
}
