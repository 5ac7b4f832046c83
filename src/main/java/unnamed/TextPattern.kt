package unnamed

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class TextPattern(val pattern: Pattern) : Serializable {

    constructor(regex: String) : this(Pattern.compile(regex))

    /**
     * The whole input must match, not just a part of it.
     */
    fun matches(input: CharSequence): Boolean =
        pattern.matcher(input).matches()

    fun replace(input: CharSequence, replacement: String): String =
        pattern.matcher(input).replaceAll(replacement)

    /**
     * limit 0 means no limit, and trailing empty strings are kept. With ",": "a,b," gives [a, b,
     * ""], and "a,b,c" with limit 2 gives [a, "b,c"].
     */
    fun split(input: CharSequence, limit: Int): List<String> {
        // A negative limit throws IllegalArgumentException.
        require(limit >= 0)
        val matcher: Matcher = pattern.matcher(input)
        // With limit 1 or without any match, the whole input is the only element.
        if (limit == 1 || !matcher.find()) return listOf(input.toString())
        // Initial capacity is `limit` capped at 10, or 10 when there is no limit.
        val list = ArrayList<String>(if (limit > 0) limit.coerceAtMost(10) else 10)
        var index = 0
        // Negative when there is no limit.
        val lastSplit = limit - 1
        do {
            list.add(input.subSequence(index, matcher.start()).toString())
            index = matcher.end()
            // Stops one piece short of the limit, so the final add takes the rest of the input.
            if (lastSplit >= 0 && list.size == lastSplit) {
                break
            }
        } while (matcher.find())
        list.add(input.subSequence(index, input.length).toString())
        return list
    }

    override fun toString(): String {
        return pattern.toString()
    }

    companion object
}
