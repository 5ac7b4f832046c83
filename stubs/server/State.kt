// Stand-in of the app's server for tests (not part of the app): what users make and own (accounts,
// tokens, coins, daily bonus, unlocks, real-name records, works, likes, orders, feedback, upload
// grants), kept in memory. Started by tests and by the start command with
// `PainterSpaceServer().start()`; see PainterSpaceServer.kt.
package stubs.server

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

internal class User(val id: Long, val pid: String, val puid: String, var nickname: String, var headImg: String) {
    val token: String = UUID.randomUUID().toString().replace("-", "")
    var gold = 0
    var frameId = 0L
    /** Gold product ids bought with coins. */
    val unlocked = mutableSetOf<Long>()
    var paid = false
    var realName: Pair<String, String>? = null
    var cycleStart: LocalDate? = null
    val signedDays = mutableSetOf<Int>()
    val doubledDays = mutableSetOf<Int>()
    val rewards = mutableSetOf<Long>()
}

/** A gallery work (group = gallery type) or a topic work (group = topic id). */
internal class Work(val id: Int, val ownerId: Long, val group: Int, val image: String, val day: LocalDate) {
    val likes = mutableSetOf<Long>()
}

internal class Order(val id: String, val userId: Long, val productId: String, val payType: Int)

internal class Feedback(val userId: Long?, val content: String, val contact: String)

/** What an upload token allows: keys under [path], until [deadline] (epoch seconds). */
internal class UploadGrant(val userId: Long, val path: String, val deadline: Long)

/** Coins for the 7 days of a sign-in week, and the rewards for signing in on so many days of it. */
internal val DAY_GOLD = listOf(10, 10, 20, 20, 30, 30, 50)
internal class Reward(val id: Long, val days: Int, val gold: Int)
internal val REWARDS = listOf(Reward(1, 3, 30), Reward(2, 5, 50), Reward(3, 7, 100))

internal class State(private val catalog: Catalog) {
    private var nextId = 1
    val users = mutableListOf<User>()
    val galleryWorks = mutableListOf<Work>()
    val topicWorks = mutableListOf<Work>()
    val orders = mutableListOf<Order>()
    val feedback = mutableListOf<Feedback>()
    val grants = mutableMapOf<String, UploadGrant>()

    fun newId() = nextId++

    fun userByToken(token: String?): User? = token?.let { t -> users.firstOrNull { it.token == t } }

    fun login(pid: String, puid: String, nickname: String?, headImg: String?): User =
        users.firstOrNull { it.pid == pid && it.puid == puid } ?: newId().let { id ->
            User(id.toLong(), pid, puid, nickname?.takeIf { it.isNotBlank() } ?: "用户$id", headImg.orEmpty()).also { users += it }
        }

    /** Removes the user with their works and likes; their token stops working. */
    fun destroy(user: User) {
        users -= user
        galleryWorks.removeAll { it.ownerId == user.id }
        topicWorks.removeAll { it.ownerId == user.id }
        (galleryWorks + topicWorks).forEach { it.likes -= user.id }
        grants.values.removeAll { it.userId == user.id }
    }

    /** Checks an ID card number (18 characters, the 7th to 14th the birth date) and tells whether its holder is under 18. */
    fun isMinor(idCardNo: String, today: LocalDate = LocalDate.now()): Boolean {
        if (!Regex("\\d{17}[\\dXx]").matches(idCardNo)) badRequest("idcardno must have 18 characters")
        val birth = try {
            LocalDate.parse(idCardNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE)
        } catch (e: Exception) {
            badRequest("idcardno holds no birth date")
        }
        if (birth.isAfter(today)) badRequest("idcardno holds a future birth date")
        return Period.between(birth, today).years < 18
    }

    //region daily bonus

    /** The day (1..7) of the user's sign-in week; a new week starts when the last one is over. */
    fun bonusDay(user: User, today: LocalDate = LocalDate.now()): Int {
        val start = user.cycleStart
        if (start == null || ChronoUnit.DAYS.between(start, today) !in 0..6) {
            user.cycleStart = today
            user.signedDays.clear()
            user.doubledDays.clear()
            user.rewards.clear()
        }
        return ChronoUnit.DAYS.between(user.cycleStart, today).toInt() + 1
    }

    fun signIn(user: User, day: Int) {
        if (day != bonusDay(user)) forbidden("day $day is not today")
        if (!user.signedDays.add(day)) forbidden("day $day already claimed")
        user.gold += DAY_GOLD[day - 1]
    }

    /** The doubled claim: today's coins once more, [times] over. */
    fun claimDouble(user: User, day: Int, times: Int) {
        if (times < 1) badRequest("times must be at least 1")
        if (day != bonusDay(user) || day !in user.signedDays) forbidden("day $day is not claimed today")
        if (!user.doubledDays.add(day)) forbidden("day $day already doubled")
        user.gold += DAY_GOLD[day - 1] * times
    }

    fun claimReward(user: User, rewardId: Long) {
        bonusDay(user)
        val reward = REWARDS.firstOrNull { it.id == rewardId } ?: notFound("no reward $rewardId")
        if (user.signedDays.size < reward.days) forbidden("signed in on ${user.signedDays.size} of ${reward.days} days")
        if (!user.rewards.add(rewardId)) forbidden("reward $rewardId already received")
        user.gold += reward.gold
    }

    //endregion

    /** Buys a points picture or an avatar frame with coins; refused when the coins are too few. */
    fun unlock(user: User, goldProductId: Long) {
        val price = catalog.pointsTemplates.firstOrNull { it.goldProductId == goldProductId }?.goldPrice
            ?: catalog.frames.firstOrNull { it.goldProductId == goldProductId }?.goldPrice
            ?: notFound("no gold product $goldProductId")
        if (goldProductId in user.unlocked) return
        if (user.gold < price) forbidden("not enough coins: $price needed, ${user.gold} owned")
        user.gold -= price
        user.unlocked += goldProductId
    }

    fun useFrame(user: User, frameId: Long) {
        if (frameId != 0L) {
            val frame = catalog.frames.firstOrNull { it.id == frameId } ?: notFound("no avatar frame $frameId")
            if (frame.goldProductId !in user.unlocked) forbidden("avatar frame $frameId is locked")
        }
        user.frameId = frameId
    }

    fun owner(work: Work) = users.first { it.id == work.ownerId }

    fun uploadsToday(user: User) = galleryWorks.count { it.ownerId == user.id && it.day == LocalDate.now() }
}
