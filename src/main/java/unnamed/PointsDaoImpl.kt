/*
 * Hand-written Room DAO for the points shop's cached pictures and avatar frames, using raw SQL
 * through the read and write helpers. Each paging source is a RoomPagingSource built from a table
 * name and a query ordered by id. The two safe inserts run the interface's default bodies inside
 * withTransaction, so their steps commit or roll back together.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData

/**
 * Room implementation of [PointsDao] (tables `PointsPicture` and `PointsAvatarFrame`).
 */
class PointsDaoImpl(private val db: RoomDatabase) : PointsDao {

    override suspend fun countAvatarFrames(): Int =
        db.read("SELECT COUNT(*) FROM PointsAvatarFrame") { it.firstInt() }

    /**
     * Each frame becomes one parameter set for INSERT_FRAME; the values are positional and follow
     * its column list.
     */
    override suspend fun insertAvatarFrames(data: List<PointsAvatarFrameData>) = db.write(data.map {
        INSERT_FRAME to arrayOf<Any?>(it.id, it.headimgDecorationId, it.thumb, it.image, it.goldProductId, it.goldPrice, it.isUnlock)
    })

    override fun getAvatarFramesPagingSource(): PagingSource<Int, PointsAvatarFrameData> =
        RoomPagingSource(db, "PointsAvatarFrame", "SELECT * FROM PointsAvatarFrame ORDER BY id") { cursor ->
            cursor.rows {
                // isUnlock is read as a string for frames but as an int for pictures, matching
                // each data class's constructor.
                PointsAvatarFrameData(
                    long("id"), long("headimgDecorationId"), string("thumb"), string("image"),
                    long("goldProductId"), int("goldPrice"), string("isUnlock")
                )
            }
        }

    override suspend fun deleteAllAvatarFrames() = db.write("DELETE FROM PointsAvatarFrame")

    override suspend fun countPictures(): Int = db.read("SELECT COUNT(*) FROM PointsPicture") { it.firstInt() }

    /**
     * Frames are deleted and unlocked by headimgDecorationId, not by the row id.
     */
    override suspend fun deleteAvatarFrame(id: Long) =
        db.write("DELETE FROM PointsAvatarFrame WHERE headimgDecorationId = ?", id)

    override suspend fun insertPictures(data: List<PointsPictureData>) = db.write(data.map {
        INSERT_PICTURE to arrayOf<Any?>(
            it.id, it.templateId, it.name, it.grayUrl, it.previewUrl, it.zipUrl, it.url, it.templateType,
            it.goldProductId, it.goldPrice, it.isUnlock
        )
    })

    override fun getPicturesPagingSource(): PagingSource<Int, PointsPictureData> =
        RoomPagingSource(db, "PointsPicture", "SELECT * FROM PointsPicture ORDER BY id") { cursor ->
            cursor.rows {
                // url is read with stringOrNull, so a NULL column stays null; the other text
                // columns use string.
                PointsPictureData(
                    long("id"), long("templateId"), string("name"), string("grayUrl"), string("previewUrl"),
                    string("zipUrl"), stringOrNull("url"), int("templateType"), long("goldProductId"),
                    int("goldPrice"), int("isUnlock")
                )
            }
        }

    override suspend fun deleteAllPictures() = db.write("DELETE FROM PointsPicture")

    /**
     * Pictures are matched by templateId, so every row with that template is updated.
     */
    override suspend fun unlockPicture(id: Long) = db.write("UPDATE PointsPicture SET isUnlock = 1 WHERE templateId = ?", id)

    override suspend fun deletePicture(id: Long) = db.write("DELETE FROM PointsPicture WHERE templateId = ?", id)

    override suspend fun insertAvatarFramesSafely(data: List<PointsAvatarFrameData>) =
        db.withTransaction { super.insertAvatarFramesSafely(data) }

    override suspend fun insertPicturesSafely(data: List<PointsPictureData>) =
        db.withTransaction { super.insertPicturesSafely(data) }

    override suspend fun unlockAvatarFrame(id: Long) =
        db.write("UPDATE PointsAvatarFrame SET isUnlock = 1 WHERE headimgDecorationId = ?", id)

    companion object {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; OR REPLACE
        // overwrites an existing row with the same key.
        private const val INSERT_FRAME =
            "INSERT OR REPLACE INTO `PointsAvatarFrame` (`id`,`headimgDecorationId`,`thumb`,`image`,`goldProductId`,`goldPrice`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        // Eleven placeholders in column order; insertPictures must supply its values in the same
        // order.
        private const val INSERT_PICTURE =
            "INSERT OR REPLACE INTO `PointsPicture` (`id`,`templateId`,`name`,`grayUrl`,`previewUrl`,`zipUrl`,`url`,`templateType`,`goldProductId`,`goldPrice`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
