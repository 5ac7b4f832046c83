/*
 * Holds daily bonus items alongside a separate list of cumulative bonus items.
 */
package unnamed

data class DailyBonusEntity(
    val items: List<DailyBonusItem>,
    val cumulativeItems: List<DailyBonusItem>
)
