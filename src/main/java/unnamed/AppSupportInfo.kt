package unnamed

/**
 * This build's support details: all features on; the agreement and privacy pages; the channel
 * is not fixed by the build, so it is read from the package.
 */
class AppSupportInfo : SupportInfo {
    override val isEnabled: Boolean = true

    override val name: String = "https://app.example/user-agreement.html"

    override val description: String = "https://app.example/privacy-policy.html"

    override val channel: String? = null
}
