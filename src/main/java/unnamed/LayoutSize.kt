/*
 * Two sizing choices: fill the parent or fit the content.
 */
package unnamed

enum class LayoutSize {
	MATCH_PARENT,

	WRAP_CONTENT
}
