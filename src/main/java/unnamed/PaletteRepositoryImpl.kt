/*
 * Stores small integer palettes as comma-joined strings in SharedPreferences and fetches palette
 * entities from a remote API, caching them in a DAO. Remote and observed results are returned as
 * success or failure values instead of throwing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

class PaletteRepositoryImpl(
    private val context: Context,
    private val apiService: ApiServiceProvider,
    private val preferences: SharedPreferences,
    private val converter: PaletteConverter,
    private val dao: PaletteDao
) : PaletteRepository {

    override suspend fun savePalette(key: String, palette: List<Int?>) {
        // A null entry is written as the text "null", which loadPalette turns back into null
        // through toIntOrNull.
        preferences.edit()
            .putString(key, palette.joinToString(",") { it.toString() })
            .apply()
    }

    override suspend fun loadPalette(key: String): List<Int?> {
        // Only the key palette_creation holds 12 slots; every other key holds 9. For example, a
        // saved "1,2" under another key loads as 1, 2 followed by seven nulls, eleven stored
        // values load as the first nine, and a key never saved yields nine nulls.
        val count = if (key == "palette_creation") 12 else 9
        return if (preferences.contains(key)) {
            preferences
                .getNonNullString(key, "")
                .split(",")
                .map { it.toIntOrNull() }
                .run {
                    when {
                        // Pad a short saved palette with nulls up to the expected size
                        size < count -> ArrayList<Int?>(count).apply {
                            repeat(count) {
                                add(this@run.getOrNull(it))
                            }
                        }
                        else -> take(count)
                    }
                }
        } else {
            List(count) { null }
        }
    }

    override suspend fun fetchSavePalettes(): Outcome<List<PaletteEntity>> {
        return try {
            val palettes =
                apiService.create(PaletteApi::class.java).fetchPalettes().execute().body()!!
            dao.replaceAll(palettes)
            Result.Success(palettes.mapWith(converter))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    override fun observePalettes(): Outcome<LiveData<List<PaletteEntity>>> {
        return try {
            Result.Success(dao.getAll().map { it.mapWith(converter) })
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logError(e)
            Result.Failure(e)
        }
    }
}
