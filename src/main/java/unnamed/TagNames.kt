/*
 * Adds a V prefix unless the string already starts with V or v.
 */
package unnamed

fun String.ensureVPrefix(): String {
    return if (this.startsWith("V") || this.startsWith("v")) this else "V$this"
}
