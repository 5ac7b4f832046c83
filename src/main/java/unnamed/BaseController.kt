/*
 * Declares an abstract base type that adds nothing to CompletionNode.
 */
package unnamed

abstract class BaseController : CompletionNode()
