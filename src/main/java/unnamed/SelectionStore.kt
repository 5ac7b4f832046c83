/*
 * Contract for storing which user is selected, exposed as a SelectionFlow of user to Boolean.
 */
package unnamed

interface SelectionStore {
    val selectionFlow: SelectionFlow<UserEntity, Boolean>
    suspend fun refresh(): Unit
    suspend fun toggle(user: UserEntity?): Unit
    fun setSelected(user: UserEntity?, selected: Boolean): Unit
    suspend fun getSelected(): UserEntity?
    fun clear(): Unit
}
