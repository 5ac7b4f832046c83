package unnamed

/**
 * The signed-in user and whether they are VIP, as the screens read it.
 */
typealias UserDataSource = GetUser

typealias UserInfo = GetUser.Result
