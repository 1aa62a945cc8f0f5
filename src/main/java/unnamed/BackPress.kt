/*
 * Two states, Idle and InitialTouch, tell whether one back press has already come.
 */
package unnamed

/** The reader's back-press state: a first press shows a hint, a second one leaves. */
sealed class BackPress {
    object Idle : BackPress()
    object InitialTouch : BackPress()
}
