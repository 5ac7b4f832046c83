/*
 * Checks the generated Moshi adapters of the data/datas classes by reading, and once writing,
 * hand-written JSON. One Moshi with no extra factories is shared by every test. Each test feeds
 * one shape and asserts either the parsed values or the exact JsonDataException message, including
 * the JSON path at which reading stopped.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The rules the data/datas adapters follow, on the server's JSON shapes (topics, upload
 * token, coins, palettes): Moshi finds each adapter from @JsonClass, a required key that
 * is missing or null fails with Moshi's message, unknown keys are skipped, a declared default
 * fills an absent key, and a list is read element by element.
 */
class JsonAdapterRulesTest {
    /**
     * No KotlinJsonAdapterFactory is added. A Kotlin class without a generated adapter would
     * therefore make adapter() throw rather than fall back to reflection.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * worksNum is 2 and worksList has two entries. The null-element test reuses this string with
     * the second image replaced.
     */
    private val topicJson = """{"topicId":7,"name":"Sea","description":"Fish","coverImg":"c.png",
        "bgImg":"b.png","color":"#3366ff","worksNum":2,
        "worksList":[{"topicWorksId":1,"image":"1.png"},{"topicWorksId":2,"image":"2.png"}]}"""

    @Test
    fun readsTopicWithItsWorksList() {
        val topic = moshi.adapter(TopicData::class.java).fromJson(topicJson)!!

        assertEquals(7, topic.topicId)
        assertEquals(
            listOf(TopicShowcaseItemData(1, "1.png"), TopicShowcaseItemData(2, "2.png")),
            topic.worksList
        )
    }

    @Test
    fun absentDefaultedKeysTakeTheirDefaults() {
        val json = """{"topicId":7,"name":"Sea","description":"Fish","coverImg":"c.png",
            "bgImg":"b.png","color":"#3366ff"}"""

        val topic = moshi.adapter(TopicData::class.java).fromJson(json)!!

        assertEquals(0, topic.worksNum)
        // Absent keys with defaults give worksNum 0 and an empty worksList.
        assertEquals(emptyList<TopicShowcaseItemData>(), topic.worksList)
    }

    @Test
    fun missingRequiredKeyFails() {
        val json = """{"topicId":7,"name":"Sea","coverImg":"c.png","bgImg":"b.png","color":"#fff"}"""

        val e = assertThrows(JsonDataException::class.java) {
            moshi.adapter(TopicData::class.java).fromJson(json)
        }
        // A missing key is only known at the end of the object, so the path is the root, $.
        assertEquals("Required value 'description' missing at $", e.message)
    }

    @Test
    fun nullRequiredValueFails() {
        val e = assertThrows(JsonDataException::class.java) {
            moshi.adapter(UploadParamData::class.java).fromJson("""{"path":null,"uploadToken":"t"}""")
        }
        // A null value is caught at its own key, so the path names it: $.path.
        assertEquals("Non-null value 'path' was null at $.path", e.message)
    }

    @Test
    fun nullInsideAListElementFailsAtThatElement() {
        val e = assertThrows(JsonDataException::class.java) {
            moshi.adapter(TopicData::class.java)
                .fromJson(topicJson.replace(""""image":"2.png"""", """"image":null"""))
        }
        assertEquals("Non-null value 'image' was null at $.worksList[1].image", e.message)
    }

    @Test
    fun unknownKeysAreSkipped() {
        val json = """{"gold":30,"extra":{"nested":[1,2]},"headimgDecorationId":5,
            "headimgDecorationImage":"f.png","more":null}"""

        val coins = moshi.adapter(UserPreferencesData::class.java).fromJson(json)

        // Only gold and the two decoration keys are read. The nested object, the array inside it
        // and the null "more" are skipped without error.
        assertEquals(UserPreferencesData(5L, "f.png", 30), coins)
    }

    @Test
    fun readsAListOfTopicWorks() {
        val type = Types.newParameterizedType(List::class.java, TopicItemData::class.java)
        val json = """[{"topicWorksId":1,"image":"a.png","likeNum":3,"nickname":"Ann",
            "headImg":"h.png","isLiked":1,"canDelete":0},{"topicWorksId":2,"image":"b.png",
            "likeNum":0,"nickname":"Bo","headImg":"i.png","isLiked":0,"canDelete":1}]"""

        // The list type is built with Types, because List<TopicItemData> has no Class of its own.
        val works = moshi.adapter<List<TopicItemData>>(type).fromJson(json)!!

        assertEquals(listOf(1, 2), works.map { it.topicWorksId })
        assertEquals(listOf(1, 0), works.map { it.isLiked })
    }

    @Test
    fun writesWhatItReads() {
        val json = """{"categoryId":"p1","name":"Warm","color":"#f00","paletteType":"solid",""" +
            """"paletteList":["#f00","#0f0"],"productType":0,"isUnlock":1}"""
        val adapter = moshi.adapter(PaletteData::class.java)

        // Exact string equality means the adapter writes the same keys in the same order, with
        // numbers as integers, as the input has.
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
    }
}
