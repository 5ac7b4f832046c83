/*
 * Reads and writes AvatarCategoryPresetsData.DressupPlan.Dressup, the element type of a
 * DressupPlan's relationDressup list. It follows the same pattern as the DressupPlan adapter, with
 * seven fields and no nested list. fromJson reads fields into locals and rejects nulls in the six
 * required ones. It then builds the object directly when repBnu appeared, or through a cached
 * reflected defaults constructor when it did not. toJson emits the seven names in a fixed order.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class AvatarCategoryPresetsData_DressupPlan_DressupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarCategoryPresetsData.DressupPlan.Dressup>(){

    /**
     * Cache for the defaults constructor; stays null until a Dressup without repBnu is parsed.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarCategoryPresetsData.DressupPlan.Dressup>? = null

    /**
     * Position in this list is the index selectName returns, so inserting a name shifts every
     * branch after it; here repBnu is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dressupId", "image", "thumb",
            "layerIndex", "isFixed", "isMove", "repBnu")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dressupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    /**
     * One int adapter serves layerIndex, isFixed and isMove.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "layerIndex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "repBnu")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvatarCategoryPresetsData.DressupPlan.Dressup)"
    }

    /**
     * Unknown keys are skipped, so extra JSON fields never cause an error; missing required keys
     * do.
     */
    override fun fromJson(reader: JsonReader): AvatarCategoryPresetsData.DressupPlan.Dressup {
        // -1 has all bits set, so every defaultable parameter counts as absent until its key is
        // seen.
        var mask = -1
        var dressupId: Long? = null
        var image: String? = null
        var thumb: String? = null
        var layerIndex: Int? = null
        var isFixed: Int? = null
        var isMove: Int? = null
        var repBnu: String? = null
        reader.beginObject()
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    dressupId = longAdapter.fromJson(reader)
                    if(dressupId == null){
                        throw Util.unexpectedNull("dressupId", "dressupId",reader)
                    }
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if(image == null){
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                2 -> {
                    thumb = stringAdapter.fromJson(reader)
                    if(thumb == null){
                        throw Util.unexpectedNull("thumb", "thumb", reader)
                    }
                }
                3 -> {
                    layerIndex = intAdapter.fromJson(reader)
                    if(layerIndex == null){
                        throw Util.unexpectedNull("layerIndex", "layerIndex", reader)
                    }
                }
                4 -> {
                    isFixed = intAdapter.fromJson(reader)
                    if(isFixed == null){
                        throw Util.unexpectedNull("isFixed", "isFixed", reader)
                    }
                }
                5 -> {
                    isMove = intAdapter.fromJson(reader)
                    if(isMove == null){
                        throw Util.unexpectedNull("isMove", "isMove", reader)
                    }
                }
                6 -> {
                    repBnu = nullableStringAdapter.fromJson(reader)
                    // 0x40 is bit 6, the seventh parameter (repBnu); -1 and 0x40.inv() gives -65,
                    // so the later check for -65 means repBnu was read, even if its value was
                    // null.
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Needed because selectName does not consume an unrecognized name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // repBnu was present, so no default value is needed
        if(mask == -65){
            // The trailing comma after repBnu is allowed Kotlin syntax; the six elvis throws
            // report keys that were never present.
            return AvatarCategoryPresetsData.DressupPlan.Dressup(
                dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                layerIndex ?: throw Util.missingProperty("layerIndex", "layerIndex", reader),
                isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
                isMove ?: throw Util.missingProperty("isMove", "isMove", reader),
                repBnu,
            )
        }
        // the synthetic defaults constructor fills in the fields whose bit is still set in the mask
        val localConstructor = this.constructorRef
                ?: AvatarCategoryPresetsData.DressupPlan.Dressup::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // mask arrives with bit 6 set, which makes the constructor use the class's own default for
        // repBnu.
        return localConstructor.newInstance(
            dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
            image ?: throw Util.missingProperty("image", "image", reader),
            thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
            layerIndex ?: throw Util.missingProperty("layerIndex", "layerIndex", reader),
            isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
            isMove ?: throw Util.missingProperty("isMove", "isMove", reader),
            repBnu,
            mask,
            null
        )
    }

    /**
     * Mirrors fromJson's field set, so a written Dressup reads back through this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AvatarCategoryPresetsData.DressupPlan.Dressup?
    ) {
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // repBnu is always handed to the writer, even when null.
        writer.beginObject()
        writer.name("dressupId")
        longAdapter.toJson(writer, value_.dressupId)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("thumb")
        stringAdapter.toJson(writer, value_.thumb)
        writer.name("layerIndex")
        intAdapter.toJson(writer, value_.layerIndex)
        writer.name("isFixed")
        intAdapter.toJson(writer, value_.isFixed)
        writer.name("isMove")
        intAdapter.toJson(writer, value_.isMove)
        writer.name("repBnu")
        nullableStringAdapter.toJson(writer, value_.repBnu)
        writer.endObject()
    }
}
