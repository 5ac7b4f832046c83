/*
 * Declares no members of its own; it only extends ih0.
 */
package unnamed

interface ErrorCallback : ih0
