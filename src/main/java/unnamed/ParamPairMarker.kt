/*
 * Declares a marker interface with two covariant type parameters and no members.
 */
package unnamed

internal interface ParamPairMarker<out P, out Q>
