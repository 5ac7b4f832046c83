/*
 * Assigns getStableId to every item still carrying identifier -1; filterList does this in place
 * and returns the same list.
 */
package unnamed

abstract class IdentifiableRepository<I : Identifiable> : IdentifiableStore<I> {
	override fun filterList(list: List<I>): List<I> {
		list.forEach(::normalize)
		return list
	}

	override fun normalize(item: I): I = item.apply {
		if (identifier == -1L) identifier = getStableId(this)
	}
}
