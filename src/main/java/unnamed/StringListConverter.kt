package unnamed

import org.json.JSONArray

/**
 * Stores a list of strings in one text column as a JSON array, and reads it back.
 */
class StringListConverter {
    fun listToString(list: List<String>?): String? = list?.let { JSONArray(it).toString() }

    fun stringToList(text: String?): List<String>? = text?.let {
        val array = JSONArray(it)
        List(array.length()) { index -> array.getString(index) }
    }
}
