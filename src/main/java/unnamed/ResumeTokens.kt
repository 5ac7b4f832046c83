/*
 * Object holding a single shared Symbol labelled RESUME_TOKEN.
 */
package unnamed

object ResumeTokens {
    val resumeToken = Symbol("RESUME_TOKEN")
}
