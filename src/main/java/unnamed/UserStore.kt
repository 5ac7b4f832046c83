package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.mellarel.painterspace.data.datas.UserData
import com.squareup.moshi.Moshi

/**
 * The signed-in user, kept in the preferences, and their VIP state once checked.
 */
class UserStore(
    private val preferences: SharedPreferences,
    private val mapper: UserDataMapper,
) : SelectionStore {

    private val adapter = Moshi.Builder().build().adapter(UserData::class.java)

    override var selectionFlow: SelectionFlow<UserEntity, Boolean> = null
        private set

    /**
     * Forgets the VIP state, so the next user load checks it again.
     */
    override suspend fun refresh() {
        selectionFlow = null
    }

    /**
     * Stores [user] as the signed-in user; null forgets the stored user.
     */
    override suspend fun toggle(user: UserEntity?) {
        preferences.edit {
            if (user == null) remove(KEY_USER) else putString(KEY_USER, adapter.toJson(mapper.reverseMap(user)))
        }
        selectionFlow = null
    }

    override fun setSelected(user: UserEntity?, selected: Boolean) {
        selectionFlow = user?.let { it to selected }
    }

    override suspend fun getSelected(): UserEntity? =
        preferences.getString(KEY_USER, null)?.let { adapter.fromJson(it) }?.let(mapper::mapItem)

    /**
     * Forgets the VIP state, as [refresh] does; the stored user stays.
     */
    override fun clear() {
        selectionFlow = null
    }

    private companion object {
        const val KEY_USER = "user"
    }
}
