/*
 * Feeds flow emissions into a channel, suspending whenever send suspends.
 */
package unnamed

/**
 * Channel的流发射者
 */
class ChannelEmitter<T>(
    val channel: SendChannel<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
