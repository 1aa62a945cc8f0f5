/*
 * A function object that takes no arguments and does nothing, for callers that need a callback.
 */
package unnamed

internal object ListScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
