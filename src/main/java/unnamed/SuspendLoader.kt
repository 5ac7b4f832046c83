/*
 * Declares one suspending load call that takes a string model.
 */
package unnamed

public interface SuspendLoader {

    public suspend fun load(model: String)
}
