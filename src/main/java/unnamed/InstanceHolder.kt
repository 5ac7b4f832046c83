/*
 * Holds a single top-level mutable SharedInstance reference, which stays null until something
 * assigns it.
 */
@file:JvmName("InstanceHolder")

package unnamed

var instance: SharedInstance? = null
