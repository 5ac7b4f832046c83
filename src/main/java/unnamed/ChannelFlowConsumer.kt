/*
 * Adapts a receive channel into a flow. It either reads the channel straight into the collector
 * or, once a buffer size, overflow policy or context is fused in, lets ChannelFlow produce through
 * a buffer that collectTo fills from the channel. When consumeOnce is set, consume marks the
 * instance as used before either path reads, so a second collection throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAllImpl
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector

class ChannelFlowConsumer<T>(
    val channel: ReceiveChannel<T>,
    val consumeOnce: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Zero until the first collect or produce when consumeOnce is set, then one; it only changes
     * through consumedUpdater.
     */
    @Volatile
    private var consumed = 0

    companion object {
        /**
         * getAndSet on this updater makes the check and the mark one atomic step, so of two
         * concurrent collectors exactly one sees zero.
         */
        val consumedUpdater: AtomicIntegerFieldUpdater<ChannelFlowConsumer<*>> =
            AtomicIntegerFieldUpdater.newUpdater(ChannelFlowConsumer::class.java, "consumed")
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // Reads the channel directly when no buffering was requested
        if (capacity == Channel.OPTIONAL_CHANNEL)
            return consume().let { collector.emitAllImpl(channel, consumeOnce) }
        super.collect(collector)
    }

    override fun additionalToStringProps(): String =
        "channel=$channel"

    override suspend fun collectTo(scope: ProducerScope<T>) {
        SendingCollector(scope).emitAllImpl(channel, consumeOnce)
    }

    /**
     * The copy shares the channel and consumeOnce but has its own consumed flag, starting at zero.
     */
    override fun create(
        additionalContext: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelFlowConsumer(channel, consumeOnce, additionalContext, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        consume()
        return if (capacity == Channel.OPTIONAL_CHANNEL) channel else super.produceImpl(scope)
    }

    fun consume() {
        if (!consumeOnce) return
        if (consumedUpdater.getAndSet(this, 1) != 0)
            error("ReceiveChannel.consumeAsFlow can be collected just once")
    }
}
