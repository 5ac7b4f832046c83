/*
 * Converts between UserData and UserEntity in both directions by copying the same four fields,
 * userId, userName, userIconUri and from, unchanged.
 */
package unnamed

import com.mellarel.painterspace.data.datas.UserData

class UserDataMapper : Mapper<UserData, UserEntity>() {

    override fun mapItem(item: UserData) = UserEntity(
        userId = item.userId,
        userName = item.userName,
        userIconUri = item.userIconUri,
        from = item.from
    )

    override fun reverseMap(item: UserEntity) = UserData(
        userId = item.userId,
        userName = item.userName,
        userIconUri = item.userIconUri,
        from = item.from
    )
}
