/*
 * Contract for objects that can be asked to reload their data.
 */
package unnamed

interface Refreshable<in IT, out SL> {

    fun refresh()
}
