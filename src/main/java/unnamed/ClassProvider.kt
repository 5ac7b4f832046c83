/*
 * Exposes a target Class object alongside whatever TypedObject provides.
 */
package unnamed

internal interface ClassProvider : TypedObject {
  val targetClass: Class<*>
}
