/*
 * Builds a PopupMenuBuilder by applying a configuration lambda to a fresh PopupMenuConfig.
 */
package unnamed

fun buildConfig(block: (PopupMenuConfig) -> Unit): PopupMenuBuilder {
    return block.configure().build()
}

fun ((PopupMenuConfig) -> Unit).configure(): PopupMenuConfig {
    val config = PopupMenuConfig()
    this(config)
    return config
}
