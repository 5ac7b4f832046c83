/*
 * Turns a suspending producer block into a channel-backed flow: collecting it runs the block in
 * the producer scope, and whatever the block sends there feeds the channel.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
internal open class BlockFlow<T>(
	private val block: suspend ProducerScope<T>.() -> Unit,
	context: CoroutineContext,
	capacity: Int,
	onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
	override suspend fun collectTo(scope: ProducerScope<T>) = scope.block()
	/**
	 * Operator fusion, as with buffer or flowOn, rebuilds the flow with the same block and the new
	 * context, capacity and overflow policy.
	 */
	override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
		BlockFlow(block, context, capacity, onBufferOverflow)
	override fun toString(): String = "block[$block] -> ${super.toString()}"
}
