package unnamed

import java.io.IOException
import java.net.Socket
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Route

/**
 * Attempts to find the connections for a sequence of requests. This uses the following strategies:
 * <p>
 * <ol>
 * <li> If the current call has a connection, use that.
 * <li> If the pool has a connection to the requested address, use that.
 * <li> Otherwise create a new connection.
 * </ol>
 */
class ConnectionFinder(private val connectionPool: RealConnectionPool, private val address: Address,
                       private val call: Transmitter, private val eventListener: EventListener) {

    /**
     * Route to try first on the next attempt. It is set after losing a coalescing race or by
     * hasMoreRoutes, and cleared by trackFailure.
     */
    var nextRoute: Route? = null
    var routeSelection: RouteSelector.Selection? = null
    private var routeSelector: RouteSelector? = null
    /**
     * These counters are reset whenever a new connection is needed. hasMoreRoutes returns false
     * while all three are zero.
     */
    private var refusedStreamCount: Int = 0
    private var connectionFailureCount: Int = 0
    private var otherFailureCount: Int = 0

    fun connect(
        client: OkHttpClient, chain: RealInterceptorChain): HttpCodec {
        try {
            val resultConnection = findHealthyConnection(chain.d(),
                chain.f(), chain.h(), client.pingIntervalMillis(),
                client.retryOnConnectionFailure(), chain.g().method() != "GET")
            return resultConnection.v(client, chain)
        } catch (e: RouteException) {
            // A RouteException is tracked by its wrapped cause and rethrown as is. A plain
            // IOException is tracked, then wrapped.
            trackFailure(e.j())
            throw e
        } catch (e: IOException) {
            trackFailure(e)
            throw RouteException(e)
        }
    }

    @Throws(IOException::class)
    fun findConnection(
        connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int, connectionRetryEnabled: Boolean): RealConnection {
        // Cancellation is checked before any work and again after route selection.
        if (call.isCanceled()) throw IOException("Canceled")

        // Attempt to reuse the connection from the call.
        val callConnection = call.l()
        if (callConnection != null) {
            // Reusability is checked under the connection's lock. If the connection is not
            // reusable, it is released and the socket to close is returned so it can be closed
            // outside the lock.
            val toClose: Socket? = synchronized(callConnection) {
                if (!callConnection.p() && matchesAddress(callConnection.route().address().url())) {
                    // We had an already-allocated connection and it's good. 已经存在的连接并且连接可用，不再继续查找新的连接
                    null
                } else {
                    // If this connection is not going to host the call, we'll release it.
                    // 该连接不可用 把他设为null释放掉
                    call.v()
                }
            }

            // If the call's connection wasn't released, reuse it. We don't call connectionAcquired()
            // here because we already acquired it.
            if (call.l() != null) {
                // A connection still held by the call must not have produced a socket to close.
                check(toClose == null)
                return callConnection
            }

            // The call's connection was released.
            if (toClose != null) {
                pp1.n(toClose)
            }
            eventListener.connectionReleased(call, callConnection)
        }

        // We need a new connection. Give it fresh stats.
        refusedStreamCount = 0
        connectionFailureCount = 0
        otherFailureCount = 0

        // Attempt to get a connection from the pool.
        if (connectionPool.a(address, call, null, false)) {
            val result = call.l()!!
            eventListener.connectionAcquired(call, result)
            return result
        }

        // Nothing in the pool. Figure out what route we'll try next.
        var routes: List<Route>? = null
        var route: Route? = nextRoute
        if (route != null) {
            // Use a route from a preceding coalesced connection.
            nextRoute = null
            routes = null
        } else if (routeSelection != null && routeSelection!!.b()) {
            // Use a route from an existing route selection.
            route = routeSelection!!.c()
            routes = null
        } else {
            // Compute a new route selection.
            val localRouteSelector = routeSelector
                ?: RouteSelector(address, call.k().routeDatabase,
                    call, eventListener).also { routeSelector = it }

            val localRouteSelection = localRouteSelector.c()
            routeSelection = localRouteSelection
            routes = localRouteSelection.a()

            if (call.isCanceled()) throw IOException("Canceled")

            // Now that we have a set of routes, make another attempt at getting a connection from
            // the pool.
            if (connectionPool.a(address, call, routes, false)) {
                val result = call.l()!!
                eventListener.connectionAcquired(call, result)
                return result
            }

            // A route is taken from the new selection only after the second pool lookup misses.
            route = localRouteSelection.c()
        }

        // Create a connection and assign it to the call while it connects.
        var newConnection: RealConnection = RealConnection(connectionPool, route!!)
        // The call holds the new connection only while it connects. The finally clears it even
        // when connecting throws.
        call.x(newConnection)

        try {
            newConnection.f(connectTimeout, readTimeout, writeTimeout,
                pingIntervalMillis, connectionRetryEnabled, call, eventListener)
        } finally {
            call.x(null)
        }

        // If we raced another call connecting to this host, coalesce the connections.
        call.k().routeDatabase.a(newConnection.route())
        if (connectionPool.a(address, call, routes, true)) {
            val result = call.l()!!
            // We lost the race! Close the connection we created and return the pooled connection.
            nextRoute = route
            pp1.n(newConnection.socket())
            eventListener.connectionAcquired(call, result)
            return result
        }

        // The connection is added to the pool and attached to the call under one lock.
        synchronized(newConnection) {
            connectionPool.h(newConnection)
            call.d(newConnection)
        }

        eventListener.connectionAcquired(call, newConnection)
        return newConnection
    }

    /**
     * Finds a connection and returns it if it is healthy. If it is unhealthy the process is repeated
     * until a healthy connection is found or no routes are left.
     */
    @Throws(IOException::class)
    fun findHealthyConnection(connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int, connectionRetryEnabled: Boolean, doExtensiveHealthChecks: Boolean): RealConnection {
        // The loop ends only with a healthy connection or an exception. If the current selection
        // is used up but the selector has more, the next findConnection computes a new selection.
        while (true) {
            val candidate = findConnection(connectTimeout, readTimeout, writeTimeout,
                pingIntervalMillis, connectionRetryEnabled)

            // Confirm that the connection is good.
            if (candidate.t(doExtensiveHealthChecks)) {
                return candidate
            }

            // If it isn't, take it out of the pool.
            candidate.y()

            // Make sure we have some routes left to try.
            if (nextRoute != null) continue

            // A missing selection or selector counts as routes still available.
            val routesLeft = routeSelection?.b() ?: true
            if (routesLeft) continue

            val routesSelectionLeft = routeSelector?.a() ?: true
            if (!routesSelectionLeft) {
                // Thrown only when the selection and the selector both have no routes left.
                throw IOException("exhausted all routes")
            }
        }
    }

    /**
     * Returns true if a failure was tracked and any further routes are either already selected or
     * available to be selected. This doesn't necessarily guarantee that retrying will succeed.
     */
    fun hasMoreRoutes(): Boolean {
        // Without a tracked failure there is nothing to retry, so the result is false.
        if (refusedStreamCount == 0 && connectionFailureCount == 0 && otherFailureCount == 0) {
            return false
        }

        // If there is a route retry scheduled for immediate reuse, we can definitely reuse it.
        if (nextRoute != null) return true

        // Try the route of the call's current connection again.
        val reusableRoute = findReusableRoute()
        if (reusableRoute != null) {
            // Update the next route to attempt.
            nextRoute = reusableRoute
            return true
        }

        // If we haven't fetched any routes yet, or if we still have some to fetch, then we have more to
        // try.
        if (routeSelection?.b() == true) return true
        // A null selector means no routes have been fetched yet, which counts as more routes.
        return routeSelector?.a() != false
    }

    /**
     * Returns the route of the call's connection if few failures were tracked, the connection is
     * unused and it can serve this address; null otherwise.
     */
    fun findReusableRoute(): Route? {
        // Reuse is allowed only after at most one refused stream, at most one connection failure
        // and no other failure.
        if (refusedStreamCount <= 1 && connectionFailureCount <= 1 && otherFailureCount <= 0) {
            val result = call.l() ?: return null
            synchronized(result) {
                return if (result.q() == 0 && pp1.j(
                        result.route().address().url(),
                        address.url()
                    )
                ) result.route() else null
            }
        }
        return null
    }

    fun address(): Address = address

    fun matchesAddress(url: HttpUrl): Boolean {
        val routeUrl = address.url()
        // Only port and host are compared; scheme and path are ignored.
        return url.port() == routeUrl.port() && url.host() == routeUrl.host()
    }

    /**
     * Counts the failure by its kind and clears the route scheduled for the next attempt.
     */
    fun trackFailure(e: IOException?) {
        // Every failure drops the scheduled route, so it is not retried immediately.
        nextRoute = null
        // Refused streams, shutdowns and all other errors are counted separately; a null error
        // counts as other.
        if (e is StreamResetException && e.n == ErrorCode.REFUSED_STREAM) {
            this.refusedStreamCount++
        } else if (e is ShutdownException) {
            this.connectionFailureCount++
        } else {
            this.otherFailureCount++
        }
    }
}
