/*
 * Reaches the platform class dalvik.system.CloseGuard through reflection so a resource can
 * register itself when opened and be reported if left open. create resolves the three methods
 * once; open returns a guard object the caller keeps and later hands to warnIfOpen. When the class
 * or a method cannot be found, all three methods are null, open yields null and warnIfOpen returns
 * false.
 */
package unnamed

import java.lang.reflect.Method

internal class CloseGuardReflector(
    val getMethod: Method?,
    val openMethod: Method?,
    val warnIfOpenMethod: Method?
) {
    fun open(closer: String): Any? {
        return getMethod?.let {
            try {
                // get is static, hence the null receiver.
                val guard = it.invoke(null)
                openMethod!!.invoke(guard, closer)
                guard
            } catch (ignored: Exception) {
                null
            }
        }
    }

    fun warnIfOpen(guard: Any?): Boolean {
        // A null guard short-circuits to false; any reflection failure also yields false.
        return guard != null && try {
            warnIfOpenMethod!!.invoke(guard)
            true
        } catch (ignored: Exception) {
            false
        }
    }

    companion object {

        fun create(): CloseGuardReflector {
            return try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                val getMethod = closeGuardClass.getMethod("get")
                val openMethod = closeGuardClass.getMethod("open", String::class.java)
                val warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
                CloseGuardReflector(
                    getMethod,
                    openMethod,
                    warnIfOpenMethod
                )
            } catch (ignored: Exception) {
                CloseGuardReflector(null, null, null)
            }
        }
    }
}
