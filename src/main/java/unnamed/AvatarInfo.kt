/*
 * Room entity that stores one avatar's info string keyed by its image URL, used as the table's
 * primary key. Two instances are equal only when both the URL and the info match, and hashCode
 * combines the same two fields so equal objects hash alike.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AvatarInfo")
class AvatarInfo(
    @PrimaryKey
    @ColumnInfo(name = "imageUrl")
    var imageUrl: String,
    @ColumnInfo(name = "info")
    var info: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AvatarInfo) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (info != other.info) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        // The label printed here differs from the class name, so log searches should use this
        // text.
        return "AvatarZipInfoData(imageUrl=$imageUrl, info=$info)"
    }
}
