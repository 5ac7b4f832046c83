/*
 * Holds one daily bonus entry as an immutable value that Android components can pass through a
 * Parcel. Equality, hashing and the string form cover all six fields, and the order in which
 * fields are written to the Parcel must match the order in which they are read back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class DailyBonusItem(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val coinAmount: Int,
    val desp: String?,
    val state: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * State 0 or 1 counts as claimable; any other state value does not.
     */
    val isClaimable: Boolean
        get() = state == 0 || state == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyBonusItem) return false

        return id == other.id &&
                title == other.title &&
                imageUrl == other.imageUrl &&
                coinAmount == other.coinAmount &&
                desp == other.desp &&
                state == other.state
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme over the same fields as equals, so
     * equal items hash alike; a null desp contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + coinAmount
        result = 31 * result + (desp?.hashCode() ?: 0)
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "DailyBonusItemEntity(id=$id, title=$title, imageUrl=$imageUrl, coinAmount=$coinAmount, desp=$desp, state=$state)"
    }

    /**
     * This field order is the contract that createFromParcel reads back; reordering either side
     * would assign values to the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(coinAmount)
        parcel.writeString(desp)
        parcel.writeInt(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyBonusItem> = object : Parcelable.Creator<DailyBonusItem> {
            // Title and imageUrl are asserted non-null, while desp may come back null, matching
            // the constructor's types.
            override fun createFromParcel(parcel: Parcel): DailyBonusItem = DailyBonusItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<DailyBonusItem?> = arrayOfNulls(size)
        }
    }
}
