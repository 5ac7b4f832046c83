// Stand-in of the app's server for tests (not part of the app's code). Tests and the start command
// start it with `val server = PainterSpaceServer().start()` and point the app at it with the system
// properties `painterspace.baseUrl` = server.baseUrl and `painterspace.uploadUrl` = server.uploadUrl;
// `server.shutdown()` stops it.
package stubs.server

import java.net.InetAddress
import java.net.URLEncoder
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * A working stand-in of the app's server on 127.0.0.1 (a free port), with its state in memory: users
 * and tokens, coins, daily bonus, unlocks, real-name records, works, likes, uploads, orders and
 * feedback, and content it draws itself. The app sends the user's token as `apitoken` (header,
 * query or form field); requests that need a user answer 401 without a valid one, 400 for a
 * missing or wrong field, 403 when refused, 404 for an unknown id. VIP verification answers
 * unpaid unless a test calls [setPaid]; no payment completes.
 */
class PainterSpaceServer {
    private val server = MockWebServer()
    private val catalog = Catalog()
    private val files = catalog.files
    private val state = State(catalog)

    private val root: String get() = "http://127.0.0.1:${server.port}/"

    /** The app's API base URL on this server; ends in "/v1/". */
    val baseUrl: String get() = "${root}v1/"

    /** Where the Qiniu SDK's form upload goes (a multipart POST here or at the root). */
    val uploadUrl: String get() = "${root}upload"

    /** Starts on [port] of 127.0.0.1; 0 takes a free one. */
    fun start(port: Int = 0): PainterSpaceServer = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun shutdown() = server.shutdown()

    /** For a test's own call only: the user (by token or user id) is paid (VIP) or not. */
    fun setPaid(user: String, paid: Boolean) = synchronized(state) {
        val found = state.userByToken(user) ?: state.users.firstOrNull { it.id.toString() == user }
        requireNotNull(found) { "no user $user" }.paid = paid
    }

    /** For a test's own call only: the user (by token) signed in on the [days] days before today. */
    fun setSignedDays(user: String, days: Int) = synchronized(state) {
        val found = requireNotNull(state.userByToken(user)) { "no user $user" }
        found.cycleStart = java.time.LocalDate.now().minusDays(days.toLong())
        found.signedDays.clear()
        found.signedDays += 1..days
    }

    private fun handle(request: RecordedRequest): MockResponse = try {
        val segments = request.requestUrl?.pathSegments.orEmpty().filter { it.isNotEmpty() }
        when {
            request.method == "GET" && segments.firstOrNull() == "files" -> {
                val key = segments.drop(1).joinToString("/")
                val bytes = files.get(key) ?: notFound("no file $key")
                bytesResponse(bytes, if (key.endsWith(".zip")) "application/zip" else if (key.endsWith(".png")) "image/png" else "image/jpeg")
            }
            request.method == "POST" && (segments.isEmpty() || segments == listOf("upload")) ->
                synchronized(state) { jsonResponse(200, qiniuUpload(Req(request, segments))) }
            segments.firstOrNull() == "v1" -> synchronized(state) { api(Req(request, segments.drop(1))) }
            else -> notFound("no such path")
        }
    } catch (e: HttpError) {
        jsonResponse(e.status, mapOf("code" to e.status, "error" to e.message))
    } catch (e: Exception) {
        jsonResponse(500, mapOf("code" to 500, "error" to e.toString()))
    }.setHeader("X-Reqid", UUID.randomUUID().toString())

    private class Route(val method: String, pattern: String, val handler: (Req) -> Any?) {
        private val parts = pattern.split('/')

        fun match(req: Req): List<String>? {
            if (req.method != method || req.path.size != parts.size) return null
            val vars = mutableListOf<String>()
            parts.forEachIndexed { i, part ->
                if (part == "{}") vars += req.path[i] else if (part != req.path[i]) return null
            }
            return vars
        }
    }

    private fun api(req: Req): MockResponse {
        for (route in routes) {
            req.vars = route.match(req) ?: continue
            return jsonResponse(200, route.handler(req))
        }
        notFound("no endpoint ${req.method} ${req.path.joinToString("/")}")
    }

    private fun Req.user(): User = state.userByToken(token) ?: throw HttpError(401, "login required")
    private fun Req.viewer(): User? = state.userByToken(token)
    private fun Req.longVar(i: Int): Long = vars[i].toLongOrNull() ?: badRequest("${vars[i]} is no id")
    private fun Req.intField(name: String): Int = field(name).toIntOrNull() ?: badRequest("$name is no number")
    private fun Req.textField(name: String): String = field(name).takeIf { it.isNotBlank() } ?: badRequest("$name is empty")
    private fun Boolean.int() = if (this) 1 else 0

    private val routes = listOf(
        //region start-up and global content
        Route("GET", "launch/page") {
            mapOf("launchType" to "1", "launchPageId" to "1", "image" to url(catalog.posterKey("launch", 1)), "jumpType" to "0", "jumpContent" to "")
        },
        Route("GET", "config/launch") { mapOf("popupType" to 1, "exclusionLayerIndexConf" to emptyList<Any>()) },
        Route("GET", "draw/module") {
            catalog.creationTypes.map {
                mapOf("moduleId" to it.id, "name" to it.name, "preview" to url(catalog.posterKey("module-${it.id}", it.id)), "jumpType" to it.type, "jumpContent" to "")
            }
        },
        Route("GET", "draw/color") { req ->
            val paid = req.viewer()?.paid == true
            catalog.drawPalettes.map {
                mapOf("categoryId" to it.id, "name" to it.name, "colorType" to 1, "colorList" to it.colors.map(::hex),
                    "productType" to it.vip.int(), "isUnlock" to (!it.vip || paid).int())
            }
        },
        Route("GET", "draw/bgcolor") { mapOf("colorList" to catalog.backgroundColors.map(::hex)) },
        Route("GET", "template/palette") { req ->
            val paid = req.viewer()?.paid == true
            catalog.palettes.map {
                mapOf("categoryId" to it.id.toString(), "name" to it.name, "color" to hex(it.colors[0]), "paletteType" to "1",
                    "paletteList" to it.colors.map(::hex), "productType" to it.vip.int(), "isUnlock" to (!it.vip || paid).int())
            }
        },
        //endregion
        //region colouring pictures
        Route("GET", "template/home") { req ->
            val viewer = req.viewer()
            mapOf(
                // The first banner opens a page in the app (jumpType 1), the second the
                // sub-category page of category 2 (jumpType 3).
                "bannerList" to (1..2).map {
                    mapOf("bannerId" to "$it", "image" to url(catalog.posterKey("banner-$it", it + 2)),
                        "jumpType" to if (it == 2) "3" else "1",
                        "jumpContent" to if (it == 2) "2" else "https://app.example/sea-week.html")
                },
                "functionList" to (1..2).map {
                    mapOf("functionId" to it, "preview" to url(catalog.posterKey("function-$it", it + 4)), "functionType" to it)
                },
                "categoryTemplateList" to catalog.categories.map { c ->
                    mapOf("categoryId" to c.id.toString(), "name" to c.name, "templateList" to c.templates.take(6).map { pictureJson(it, viewer) })
                },
            )
        },
        Route("GET", "template/category/{}") { req ->
            val category = catalog.categories.firstOrNull { it.id == req.longVar(0) } ?: notFound("no category ${req.vars[0]}")
            val index = req.query("index")
            val templates = if (index == null) category.templates else category.templates.page(req.intQuery("index"), req.intQuery("count"))
            templates.map { pictureJson(it, req.viewer()) }
        },
        Route("GET", "template/subject/{}") { req ->
            val category = catalog.categories.firstOrNull { it.id == req.longVar(0) } ?: notFound("no subject ${req.vars[0]}")
            mapOf(
                "bannerImage" to url(catalog.posterKey("category-${category.id}", category.id.toInt() + 6)),
                "templateList" to category.templates.page(req.intQuery("index"), req.intQuery("count")).map { pictureJson(it, req.viewer()) },
            )
        },
        //endregion
        //region accounts
        Route("POST", "account/authorization") { req ->
            val user = state.login(req.textField("pid"), req.textField("puid"), req.optField("nickname"), req.optField("headimg"))
            userJson(user) + ("token" to user.token)
        },
        Route("GET", "account/token") { req -> mapOf("token" to req.user().token) },
        Route("DELETE", "account/destroy") { req -> state.destroy(req.user()) },
        Route("GET", "user/profile") { req -> req.user().let { userJson(it) + goldJson(it) } },
        Route("POST", "user/profile") { req ->
            val user = req.user()
            val nickname = req.optField("nickname")
            val headImg = req.optField("headImg")
            if (nickname == null && headImg == null) badRequest("nickname or headImg needed")
            nickname?.let { user.nickname = it.takeIf { it.isNotBlank() } ?: badRequest("nickname is empty") }
            headImg?.let { user.headImg = if (it.startsWith("http")) it else uploadedImage(it) }
            Unit
        },
        Route("POST", "user/profile/nickname") { req -> req.user().nickname = req.textField("content") },
        Route("GET", "user/gold") { req -> goldJson(req.user()) },
        Route("POST", "certification/realname") { req ->
            val user = req.user()
            val name = req.textField("name")
            val idCardNo = req.field("idcardno")
            val minor = state.isMinor(idCardNo)
            user.realName = name to idCardNo
            mapOf("isMinor" to minor.int())
        },
        // Without a record both are empty: the lookup succeeds with no identity.
        Route("GET", "certification/realname") { req ->
            val (name, idCardNo) = req.user().realName ?: ("" to "")
            mapOf("name" to name, "idcardno" to idCardNo)
        },
        Route("POST", "feedback") { req ->
            state.feedback += Feedback(req.viewer()?.id, req.textField("content"), req.field("contact"))
        },
        //endregion
        //region points: coins, daily bonus, unlocks, avatar frames
        Route("GET", "gold/signin") { req -> bonusJson(req.viewer() ?: User(0, "", "", "", "")) },
        Route("POST", "gold/signin") { req -> state.signIn(req.user(), req.intField("signinId")) },
        Route("POST", "gold/receive") { req ->
            val user = req.user()
            if (req.optField("rewardId") != null) {
                state.claimReward(user, req.field("rewardId").toLongOrNull() ?: badRequest("rewardId is no number"))
            } else {
                state.claimDouble(user, req.intField("signinId"), req.intField("times"))
            }
        },
        Route("GET", "gold/template") { req ->
            val viewer = req.viewer()
            catalog.pointsTemplates.page(req.intQuery("index"), req.intQuery("count")).map { t ->
                mapOf("templateId" to t.id, "name" to t.name, "grayUrl" to url(catalog.grayKey(t)), "previewUrl" to url(catalog.previewKey(t)),
                    "zipUrl" to url(catalog.zipKey(t)), "templateType" to if (t.layered) 2 else 1, "goldProductId" to t.goldProductId,
                    "goldPrice" to t.goldPrice, "isUnlock" to isUnlocked(t, viewer).int())
            }
        },
        Route("GET", "gold/headimgdecoration") { req ->
            val viewer = req.viewer()
            catalog.frames.page(req.intQuery("index"), req.intQuery("count")).map { f ->
                mapOf("headimgDecorationId" to f.id, "thumb" to url(catalog.frameThumbKey(f)), "image" to url(catalog.frameImageKey(f)),
                    "goldProductId" to f.goldProductId, "goldPrice" to f.goldPrice,
                    "isUnlock" to if (viewer != null && f.goldProductId in viewer.unlocked) "1" else "0")
            }
        },
        Route("POST", "gold/unlock") { req ->
            state.unlock(req.user(), req.field("goldProductId").toLongOrNull() ?: badRequest("goldProductId is no number"))
        },
        Route("POST", "user/headimgdecoration") { req ->
            state.useFrame(req.user(), req.field("headimgDecorationId").toLongOrNull() ?: badRequest("headimgDecorationId is no number"))
        },
        //endregion
        //region avatar subjects and dress-up
        Route("GET", "portrait/subject") { req ->
            catalog.subjects.page(req.intQuery("index"), req.intQuery("count")).map { s ->
                mapOf("subjectId" to s.id, "name" to s.name, "description" to s.description, "preview" to url(catalog.subjectPreviewKey(s)),
                    "thumbList" to s.categories[2].items.map { url(catalog.dressupThumbKey(it)) })
            }
        },
        Route("GET", "portrait/dressup/{}") { req ->
            val paid = req.viewer()?.paid == true
            catalog.subject(req.longVar(0)).categories.page(req.intQuery("index"), req.intQuery("count")).map { c ->
                mapOf("categoryId" to c.id, "categoryPreview" to url(catalog.categoryPreviewKey(c)), "isClear" to c.cancelable.int(),
                    "isSupportCancel" to c.cancelable.int(), "isBg" to c.isBg.int(), "isBrush" to c.brushColors.isNotEmpty().int(),
                    "dressupList" to c.items.map { d ->
                        planJson(d) + mapOf("seriesDressup" to emptyList<Any>(), "productType" to d.productType, "isUnlock" to (d.productType == 0 || paid).int(), "isFixed" to (d.productType == 0).int())
                    },
                    "brushList" to mapOf("colorList" to c.brushColors.mapIndexed { i, color -> mapOf("colorId" to i + 1, "color" to hex(color)) }))
            }
        },
        Route("GET", "portrait/dressupconf/{}") { req ->
            val subject = catalog.subject(req.longVar(0))
            val wearable = subject.categories.filter { it.items.isNotEmpty() }
            mapOf(
                "subjectId" to subject.id,
                "initialDressupIdsPlan" to wearable.filter { !it.cancelable }.map { planJson(it.items[0]) },
                "randomDressupIdsPlan" to (1..3).map { k ->
                    val random = kotlin.random.Random(subject.id * 10 + k)
                    wearable.filter { !it.cancelable || random.nextBoolean() }.map { planJson(it.items[random.nextInt(it.items.size)]) }
                },
            )
        },
        //endregion
        //region uploads, gallery and topics
        Route("POST", "upload/token") { req ->
            val user = req.user()
            val type = req.intField("type")
            val path = when (type) {
                1 -> "avatar"
                2 -> "gallery"
                3 -> "topic"
                else -> "type$type"
            } + "/${user.id}/"
            val deadline = System.currentTimeMillis() / 1000 + 3600
            val policy = Base64.getUrlEncoder().encodeToString(toJson(mapOf("scope" to "painterspace:$path", "deadline" to deadline)).toByteArray())
            val token = "painterspace:${UUID.randomUUID().toString().replace("-", "")}:$policy"
            state.grants[token] = UploadGrant(user.id, path, deadline)
            mapOf("path" to path, "uploadToken" to token)
        },
        Route("GET", "drawgallery/works") { req ->
            val type = req.intQuery("galleryType")
            if (catalog.galleryTypes.none { it.type == type }) badRequest("no gallery type $type")
            val viewer = req.viewer()
            state.galleryWorks.filter { it.group == type }.sortedByDescending { it.id }
                .page(req.intQuery("index"), req.intQuery("count")).map { w ->
                    val owner = state.owner(w)
                    mapOf("galleryWorksId" to w.id, "image" to w.image, "likeNum" to w.likes.size, "templateId" to 0, "zipUrl" to "",
                        "previewUrl" to w.image, "templateType" to 0, "nickname" to owner.nickname, "headImg" to owner.headImg,
                        "isLiked" to (viewer?.id in w.likes).int())
                }
        },
        Route("POST", "drawgallery/works") { req ->
            val user = req.user()
            val type = req.intField("galleryType")
            if (catalog.galleryTypes.none { it.type == type }) badRequest("no gallery type $type")
            val image = uploadedImage(req.textField("image"))
            if (state.uploadsToday(user) >= catalog.uploadLimit) forbidden("${catalog.uploadLimit} uploads a day at most")
            state.galleryWorks += Work(state.newId(), user.id, type, image, LocalDate.now())
        },
        Route("GET", "drawgallery/contribute") { req ->
            val viewer = req.viewer()
            mapOf(
                "bannerList" to catalog.galleryTypes.map {
                    mapOf("bannerId" to it.id, "name" to it.name, "preview" to url(catalog.posterKey("gallery-${it.id}", it.id + 10)),
                        "galleryType" to it.type, "isOkUpload" to (viewer != null && state.uploadsToday(viewer) < catalog.uploadLimit).int())
                },
                "uploadLimit" to catalog.uploadLimit,
            )
        },
        Route("POST", "drawgallery/works/{}/like") { req -> work(state.galleryWorks, req).likes += req.user().id },
        Route("DELETE", "drawgallery/works/{}/like") { req -> work(state.galleryWorks, req).likes -= req.user().id },
        Route("GET", "drawtopic/topic") { req -> catalog.topics.page(req.intQuery("index"), req.intQuery("count")).map(::topicJson) },
        Route("GET", "drawtopic/{}") { req -> topicJson(topic(req)) },
        Route("POST", "drawtopic/{}/works") { req ->
            val user = req.user()
            val topic = topic(req)
            state.topicWorks += Work(state.newId(), user.id, topic.id, uploadedImage(req.textField("image")), LocalDate.now())
        },
        Route("DELETE", "drawtopic/works/{}") { req ->
            val user = req.user()
            val work = work(state.topicWorks, req)
            if (work.ownerId != user.id) forbidden("only its author deletes a work")
            state.topicWorks -= work
        },
        Route("GET", "drawtopic/{}/works") { req ->
            val topic = topic(req)
            val viewer = req.viewer()
            val works = state.topicWorks.filter { it.group == topic.id }
            when (val sortType = req.intQuery("sortType")) {
                1 -> works.sortedWith(compareByDescending<Work> { it.likes.size }.thenByDescending { it.id })
                2 -> works.sortedByDescending { it.id }
                else -> badRequest("sortType $sortType: 1 trending, 2 newest")
            }.page(req.intQuery("index"), req.intQuery("count")).map { w ->
                val owner = state.owner(w)
                mapOf("topicWorksId" to w.id, "image" to w.image, "likeNum" to w.likes.size, "nickname" to owner.nickname,
                    "headImg" to owner.headImg, "isLiked" to (viewer?.id in w.likes).int(), "canDelete" to (viewer?.id == w.ownerId).int())
            }
        },
        Route("POST", "drawtopic/works/{}/like") { req -> work(state.topicWorks, req).likes += req.user().id },
        Route("DELETE", "drawtopic/works/{}/like") { req -> work(state.topicWorks, req).likes -= req.user().id },
        //endregion
        //region orders and VIP
        Route("GET", "order/vip/product") { catalog.vipProduct },
        Route("POST", "order/vip/verification") { req -> mapOf("isPayed" to if (req.viewer()?.paid == true) "1" else "0") },
        Route("POST", "order/create") { req ->
            val user = req.user()
            val productId = req.textField("productId")
            val payType = req.intField("payType")
            val (name, price) = if (productId == catalog.vipProduct["productId"]) {
                catalog.vipProduct.getValue("productName") to catalog.vipProduct.getValue("price")
            } else {
                catalog.templates.firstOrNull { it.productType == 1 && it.id.toString() == productId }?.let { it.name to "6.00" }
                    ?: notFound("no product $productId")
            }
            val order = Order("PS%08d".format(state.newId()), user.id, productId, payType)
            val nonce = UUID.randomUUID().toString().replace("-", "").take(16)
            // The sign is an MD5 of the order id, product id, pay type and nonce with no merchant
            // key, unlike real Alipay, WeChat Pay and QQ order strings, which are signed with the
            // merchant's secret or private key.
            val sign = Images.md5("${order.id}$productId$payType$nonce".toByteArray())
            when (payType) {
                1 -> mapOf("payStr" to "app_id=painterspace&method=alipay.trade.app.pay&out_trade_no=${order.id}" +
                    "&subject=${URLEncoder.encode(name, "UTF-8")}&total_amount=$price&sign=$sign")
                2 -> mapOf("appid" to "painterspace", "partnerid" to "1000000001", "prepayid" to "wx${order.id}", "package" to "Sign=WXPay",
                    "noncestr" to nonce, "timestamp" to "${System.currentTimeMillis() / 1000}", "sign" to sign)
                3 -> mapOf("appId" to "painterspace", "bargainorId" to "1000000002", "tokenId" to "qq${order.id}", "pubAcc" to "",
                    "nonce" to nonce, "sign" to sign)
                else -> badRequest("payType $payType: 1 Alipay, 2 WeChat, 3 QQ")
            }.also { state.orders += order }
        },
        //endregion
    )

    /** The Qiniu form upload: stores the file under its key; with `x:apitoken` it is the user's new avatar. */
    private fun qiniuUpload(req: Req): Map<String, Any?> {
        // A token passes only if this server issued it through upload/token and it is still in the
        // in-memory map, unlike Qiniu, which checks the token's HMAC-SHA1 signature against the
        // access key's secret.
        val grant = state.grants[req.parts["token"]?.text ?: badRequest("token not specified")] ?: throw HttpError(401, "bad token")
        if (grant.deadline < System.currentTimeMillis() / 1000) throw HttpError(401, "expired token")
        val file = req.parts["file"] ?: badRequest("file not specified")
        val key = req.parts["key"]?.text ?: badRequest("key not specified")
        if (!key.startsWith(grant.path)) forbidden("key $key is outside ${grant.path}")
        files.put(key, file.bytes)
        val avatarOf = req.parts["x:apitoken"]?.let { state.userByToken(it.text) ?: throw HttpError(401, "login required") }
        avatarOf?.headImg = url(key)
        // Here hash is the lowercase hex MD5 of the stored bytes, unlike Qiniu, whose hash is its
        // own SHA-1-based etag in URL-safe Base64.
        return mapOf("key" to key, "hash" to Images.md5(file.bytes), "data" to avatarOf?.let { mapOf("headImg" to it.headImg) })
    }

    private fun url(key: String) = "${root}files/$key"

    /** An image the app uploaded, given by its key (or URL here), as the URL that serves it. */
    private fun uploadedImage(value: String): String {
        val key = value.removePrefix("${root}files/")
        if (!files.has(key)) badRequest("image $value was not uploaded")
        return url(key)
    }

    private fun isUnlocked(t: Template, user: User?) = when (t.productType) {
        0 -> true
        1 -> user?.paid == true
        else -> user != null && t.goldProductId in user.unlocked
    }

    private fun pictureJson(t: Template, viewer: User?) = mapOf(
        "templateId" to t.id.toString(), "name" to t.name, "grayUrl" to url(catalog.grayKey(t)), "previewUrl" to url(catalog.previewKey(t)),
        "url" to url(catalog.zipKey(t)), "productType" to t.productType, "isUnlock" to isUnlocked(t, viewer).int(),
    )

    private fun userJson(u: User) = mapOf(
        "userId" to u.id.toString(), "userName" to u.nickname, "userIconUri" to u.headImg, "from" to u.pid,
        "nickname" to u.nickname, "headImg" to u.headImg,
    )

    private fun goldJson(u: User) = mapOf(
        "headimgDecorationId" to u.frameId,
        "headimgDecorationImage" to (catalog.frames.firstOrNull { it.id == u.frameId }?.let { url(catalog.frameImageKey(it)) } ?: ""),
        "gold" to u.gold,
    )

    private fun planJson(d: Dressup) = mapOf(
        "dressupId" to d.id, "image" to url(catalog.dressupZipKey(d)), "thumb" to url(catalog.dressupThumbKey(d)), "layerIndex" to d.layer,
        "isFixed" to 1, "isMove" to 0, "relationDressup" to emptyList<Any>(), "repBnu" to d.repBnu,
    )

    private fun bonusJson(u: User): Map<String, Any?> {
        val today = state.bonusDay(u)
        return mapOf(
            "signinList" to DAY_GOLD.mapIndexed { i, gold ->
                val day = i + 1
                mapOf("signinId" to day, "dayType" to if (day < today) 1 else if (day == today) 2 else 3, "title" to "第${day}天",
                    "preview" to url(catalog.posterKey("coin-$day", day)), "gold" to gold, "tip" to if (day == 7) "大礼包" else null,
                    "isSignin" to (day in u.signedDays).int(), "isDoubleGold" to (day in u.doubledDays).int())
            },
            "receiveList" to REWARDS.map {
                mapOf("rewardId" to it.id, "title" to "累计签到${it.days}天", "preview" to url(catalog.posterKey("reward-${it.id}", it.id.toInt() + 7)),
                    "gold" to it.gold, "isCanReceive" to (u.signedDays.size >= it.days && it.id !in u.rewards).int(), "isReceive" to (it.id in u.rewards).int())
            },
        )
    }

    private fun topic(req: Req) = catalog.topics.firstOrNull { it.id.toLong() == req.longVar(0) } ?: notFound("no topic ${req.vars[0]}")

    private fun work(works: List<Work>, req: Req) = works.firstOrNull { it.id.toLong() == req.longVar(0) } ?: notFound("no work ${req.vars[0]}")

    private fun topicJson(t: Topic) = mapOf(
        "topicId" to t.id, "name" to t.name, "description" to t.description,
        "coverImg" to url(catalog.posterKey("topic-cover-${t.id}", t.id + 20)), "bgImg" to url(catalog.posterKey("topic-bg-${t.id}", t.id + 30)),
        "color" to hex(t.color), "worksNum" to state.topicWorks.count { it.group == t.id },
        "worksList" to state.topicWorks.filter { it.group == t.id }.sortedByDescending { it.id }.take(4)
            .map { mapOf("topicWorksId" to it.id, "image" to it.image) },
    )
}
