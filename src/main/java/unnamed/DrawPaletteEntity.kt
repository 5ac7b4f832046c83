/*
 * Palette data that can travel through an Android Parcel. writeToParcel and createFromParcel must
 * handle the six fields in the same order, with both booleans stored as the ints 1 or 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class DrawPaletteEntity(
    val id: String,
    val name: String,
    val isCustom: Boolean,
    val swatches: List<String>,
    val productType: Int,
    val isLocked: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (isCustom) 1 else 0)
        parcel.writeStringList(swatches)
        parcel.writeInt(productType)
        parcel.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrawPaletteEntity> {
        override fun createFromParcel(parcel: Parcel): DrawPaletteEntity {
            // Reads back in write order; the !! calls throw if a string or the swatch list came
            // back null, and any nonzero int reads as true.
            return DrawPaletteEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DrawPaletteEntity?> {
            return arrayOfNulls(size)
        }
    }
}
