/*
 * Contract for tool sizing, with ScrollDeltaCalculator as the shared default.
 */
package unnamed

interface PaintTool {

    fun getToolSize(settings: ToolSettings, enabled: Boolean): Float

    companion object {
        val DEFAULT: PaintTool = ScrollDeltaCalculator()
    }
}
