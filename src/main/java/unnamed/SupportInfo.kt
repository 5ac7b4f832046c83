/*
 * Describes a support entry: contact address, enabled flag, name, description and an optional
 * channel.
 */
package unnamed

interface SupportInfo {

    val supportEmail: String get() = "support@mail.example"

    val isEnabled: Boolean

    val name: String

    val description: String

    val channel: String?

}
