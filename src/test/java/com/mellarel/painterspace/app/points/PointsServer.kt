package com.mellarel.painterspace.app.points

import com.mellarel.painterspace.host.AndroidKeyStoreStandIn
import java.net.ServerSocket
import stubs.server.PainterSpaceServer

/**
 * The server stand-in of a points test class: the app is pointed at a free port before it is
 * created (make this in @BeforeClass), and the server starts on it inside the test's sandbox, at
 * the first [get], where the Android classes the server's drawing needs are ready.
 */
class PointsServer {
    private val port = ServerSocket(0).use { it.localPort }
    private var server: PainterSpaceServer? = null

    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty("painterspace.baseUrl", "http://127.0.0.1:$port/v1/")
    }

    fun get(): PainterSpaceServer = server ?: PainterSpaceServer().start(port).also { server = it }

    fun shutdown() {
        server?.shutdown()
    }
}
