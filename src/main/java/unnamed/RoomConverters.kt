/*
 * Converts the list and object columns of Room entities to and from JSON text, using one shared
 * Moshi instance. Each converter class builds its adapters once, when Room creates it, from a Type
 * that names the element class, so generic lists keep their element type at run time. Every
 * to-string and from-string method passes null straight through, so a null field is stored as SQL
 * NULL and a NULL column reads back as null.
 */
package unnamed

import androidx.room.TypeConverter
import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData
import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Built with no added adapters, so every type these converters handle must be one this plain
 * builder can make an adapter for.
 */
private val moshi: Moshi = Moshi.Builder().build()

/**
 * Unchecked: the caller's T must match [type], because Moshi returns an adapter for whatever Type
 * it is given.
 */
private fun <T> adapterOf(type: Type): JsonAdapter<T> = moshi.adapter(type)

/**
 * Builds the run-time type List<type>. In this file, a call with a single Type argument resolves
 * to this function rather than the standard listOf.
 */
private fun listOf(type: Type): Type = Types.newParameterizedType(List::class.java, type)

/**
 * Stores a list of strings in one column, as a JSON array.
 */
class StringListConverter {
    private val adapter = adapterOf<List<String>>(listOf(String::class.java))

    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.let(adapter::toJson)

    @TypeConverter
    fun stringToList(value: String?): List<String>? = value?.let(adapter::fromJson)
}

/**
 * Stores the avatar decorations, brushes and preset plans in one column each, as JSON.
 */
class DressupConverter {
    private val dressupList =
        adapterOf<List<AvatarDecorationCategoryData.Dressup>>(listOf(AvatarDecorationCategoryData.Dressup::class.java))
    /**
     * Not a list: BrushList is adapted as one object.
     */
    private val brushList = adapterOf<AvatarDecorationCategoryData.BrushList>(AvatarDecorationCategoryData.BrushList::class.java)
    private val plans =
        adapterOf<List<AvatarCategoryPresetsData.DressupPlan>>(listOf(AvatarCategoryPresetsData.DressupPlan::class.java))
    /**
     * Nesting gives the type List<List<DressupPlan>>: the inner listOf makes List<DressupPlan> and
     * the outer one wraps it again.
     */
    private val planLists =
        adapterOf<List<List<AvatarCategoryPresetsData.DressupPlan>>>(listOf(listOf(AvatarCategoryPresetsData.DressupPlan::class.java)))

    @TypeConverter
    fun dressupListToString(value: List<AvatarDecorationCategoryData.Dressup>?): String? = value?.let(dressupList::toJson)

    @TypeConverter
    fun stringToDressupList(value: String?): List<AvatarDecorationCategoryData.Dressup>? = value?.let(dressupList::fromJson)

    @TypeConverter
    fun brushListToString(value: AvatarDecorationCategoryData.BrushList?): String? = value?.let(brushList::toJson)

    @TypeConverter
    fun stringToBrushList(value: String?): AvatarDecorationCategoryData.BrushList? = value?.let(brushList::fromJson)

    @TypeConverter
    fun dressupPlansToString(value: List<AvatarCategoryPresetsData.DressupPlan>?): String? = value?.let(plans::toJson)

    @TypeConverter
    fun stringToDressupPlans(value: String?): List<AvatarCategoryPresetsData.DressupPlan>? = value?.let(plans::fromJson)

    @TypeConverter
    fun dressupPlanListsToString(value: List<List<AvatarCategoryPresetsData.DressupPlan>>?): String? =
        value?.let(planLists::toJson)

    @TypeConverter
    fun stringToDressupPlanLists(value: String?): List<List<AvatarCategoryPresetsData.DressupPlan>>? =
        value?.let(planLists::fromJson)
}
