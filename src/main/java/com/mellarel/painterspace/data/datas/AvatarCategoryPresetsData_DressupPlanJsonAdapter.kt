/*
 * Reads and writes AvatarCategoryPresetsData.DressupPlan as a JSON object with eight named fields,
 * using Moshi adapters built once in the constructor. fromJson collects each field into a local
 * nullable variable, then builds the object. It calls the plain constructor when repBnu was
 * present. Otherwise it calls a reflected defaults constructor, which is looked up once and cached
 * in constructorRef. toJson writes the same eight names in a fixed order. The nested
 * relationDressup list is handed to whichever List-of-Dressup adapter Moshi resolves.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AvatarCategoryPresetsData_DressupPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarCategoryPresetsData.DressupPlan>(){

    @Volatile
    private var constructorRef: Constructor<AvatarCategoryPresetsData.DressupPlan>? = null

    /**
     * selectName returns the position of a name in this list, so the order here must match the 0
     * to 7 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dressupId", "image", "thumb",
            "layerIndex", "isFixed", "isMove", "relationDressup", "repBnu")

    /**
     * The trailing name argument is only a label Moshi uses in error messages; the adapter is for
     * primitive long, so it never yields a value for JSON null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dressupId")

    /**
     * Shared by image and thumb, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    /**
     * Shared by layerIndex, isFixed and isMove.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "layerIndex")

    /**
     * Built from a parameterized List type so Moshi can resolve an adapter for the element type
     * AvatarCategoryPresetsData.DressupPlan.Dressup.
     */
    private val listOfDressupAdapter: JsonAdapter<List<AvatarCategoryPresetsData.DressupPlan.Dressup>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            AvatarCategoryPresetsData.DressupPlan.Dressup::class.java), emptySet(), "relationDressup")

    /**
     * The only adapter whose result may be null, matching repBnu being the only optional field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "repBnu")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvatarCategoryPresetsData.DressupPlan)"
    }

    override fun fromJson(reader: JsonReader): AvatarCategoryPresetsData.DressupPlan {
        // Starts with every bit set (-1); a cleared bit marks a defaultable parameter that was
        // read from the JSON.
        var mask = -1
        var dressupId: Long? = null
        var image: String? = null
        var thumb: String? = null
        var layerIndex: Int? = null
        var isFixed: Int? = null
        var isMove: Int? = null
        var relationDressup: List<AvatarCategoryPresetsData.DressupPlan.Dressup>? = null
        var repBnu: String? = null
        reader.beginObject()
        while(reader.hasNext()){
            // A repeated key just overwrites the earlier value, since each branch assigns its
            // variable again.
            when(reader.selectName(options)){
                0 -> {
                    dressupId = longAdapter.fromJson(reader)
                    // A present but JSON-null required field fails here at once, unlike an absent
                    // field, which fails only after endObject.
                    if(dressupId == null){
                        throw Util.unexpectedNull("dressupId", "dressupId",reader)
                    }
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if(image == null){
                        throw Util.unexpectedNull("image", "image",reader)
                    }
                }
                2 -> {
                    thumb = stringAdapter.fromJson(reader)
                    if(thumb == null){
                        throw Util.unexpectedNull("thumb", "thumb",reader)
                    }
                }
                3 -> {
                    layerIndex = intAdapter.fromJson(reader)
                    if(layerIndex == null){
                        throw Util.unexpectedNull("layerIndex", "layerIndex",reader)
                    }
                }
                4 -> {
                    isFixed = intAdapter.fromJson(reader)
                    if(isFixed == null){
                        throw Util.unexpectedNull("isFixed", "isFixed",reader)
                    }
                }
                5 -> {
                    isMove = intAdapter.fromJson(reader)
                    if(isMove == null){
                        throw Util.unexpectedNull("isMove", "isMove",reader)
                    }
                }
                6 -> {
                    relationDressup = listOfDressupAdapter.fromJson(reader)
                    if(relationDressup == null){
                        throw Util.unexpectedNull("relationDressup", "relationDressup",reader)
                    }
                }
                7 -> {
                    repBnu = nullableStringAdapter.fromJson(reader)
                    // 0x80 is bit 7, the eighth parameter (repBnu); -1 and 0x80.inv() gives -129,
                    // the value tested after the loop.
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // selectName leaves the unmatched name unconsumed on -1, so both the name and
                    // its value must be skipped to move to the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // repBnu was present, so no default value is needed
        if(mask == -129){
            // Every required field was checked non-null when read, so a throw here only means its
            // key never appeared.
            return AvatarCategoryPresetsData.DressupPlan(
                dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
                image ?: throw Util.missingProperty("image", "image",reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb",reader),
                layerIndex ?: throw Util.missingProperty("layerIndex", "layerIndex",reader),
                isFixed ?: throw Util.missingProperty("isFixed", "isFixed",reader),
                isMove ?: throw Util.missingProperty("isMove", "isMove",reader),
                relationDressup ?: throw Util.missingProperty("relationDressup", "relationDressup",reader),
                repBnu,
            )
        }
        // the synthetic defaults constructor fills in the fields whose bit is still set in the mask
        val localConstructor = this.constructorRef
                ?: AvatarCategoryPresetsData.DressupPlan::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Takes the eight field values, then mask (bit 7 still set when repBnu was absent, so the
        // class default is used), then null for the marker parameter.
        return localConstructor.newInstance(
            dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
            image ?: throw Util.missingProperty("image", "image",reader),
            thumb ?: throw Util.missingProperty("thumb", "thumb",reader),
            layerIndex ?: throw Util.missingProperty("layerIndex", "layerIndex",reader),
            isFixed ?: throw Util.missingProperty("isFixed", "isFixed",reader),
            isMove ?: throw Util.missingProperty("isMove", "isMove",reader),
            relationDressup ?: throw Util.missingProperty("relationDressup", "relationDressup",reader),
            repBnu,
            mask,
            null
        )
    }

    /**
     * Writes every field in declaration order; repBnu goes through the nullable adapter, so a null
     * value is passed on rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value_: AvatarCategoryPresetsData.DressupPlan?) {
        // Null DressupPlan values are rejected here; writing one requires wrapping this adapter
        // with nullSafe().
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("relationDressup")
        listOfDressupAdapter.toJson(writer, value_.relationDressup)
        writer.name("repBnu")
        nullableStringAdapter.toJson(writer, value_.repBnu)
        writer.endObject()
    }
}
