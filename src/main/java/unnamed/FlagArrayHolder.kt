/*
 * Holds ten int slots and a bit mask marking which slots were written. The getters return a
 * default for unset slots, and setAll copies only the set slots from another holder.
 */
package unnamed

internal class FlagArrayHolder {

    /**
     * Bit i is set when slot i is written by setValue, and nothing here clears it.
     */
    private var flags: Int = 0
    private val data = IntArray(10)

    companion object {
        // Bit positions match slot indexes: FLAG_SECOND is bit 1 for data[1], FLAG_FIFTH is bit 4
        // for data[4], and so on.
        const val FLAG_SECOND = 1 shl 1
        const val FLAG_FIFTH = 1 shl 4
        const val FLAG_SIXTH = 1 shl 5
        const val FLAG_EIGHTH = 1 shl 7
    }

    /**
     * Reads the slot without checking its flag, so an unset slot returns 0.
     */
    operator fun get(index: Int): Int = data[index]

    fun getSecondValueOrDefault(): Int =
        if ((flags and FLAG_SECOND) != 0) data[1] else -1

    fun getFifthValueOrDefault(): Int =
        if ((flags and FLAG_FIFTH) != 0) data[4] else Int.MAX_VALUE

    fun getSixthValueOrDefault(default: Int): Int =
        if ((flags and FLAG_SIXTH) != 0) data[5] else default

    fun getEighthValueOrDefault(): Int =
        if ((flags and FLAG_EIGHTH) != 0) data[7] else 65535

    fun hasValue(index: Int): Boolean =
        (flags and (1 shl index)) != 0

    fun setValue(index: Int, value: Int): FlagArrayHolder {
        // An out-of-range index is ignored instead of throwing, and the holder is returned so
        // calls can be chained.
        if (index < 0 || index >= data.size) return this
        flags = flags or (1 shl index)
        data[index] = value
        return this
    }

    fun setAll(from: FlagArrayHolder) {
        for (i in 0..9) {
            if (from.hasValue(i)) setValue(i, from[i])
        }
    }

    /**
     * Counts the set flag bits; for example, with slots 1 and 4 set this gives 2.
     */
    fun countCheckedItems(): Int =
        Integer.bitCount(flags)
}
