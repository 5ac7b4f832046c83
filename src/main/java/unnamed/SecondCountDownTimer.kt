package unnamed

import android.os.CountDownTimer

/**
 * Count down timer that ticks every second and reports the remaining time in seconds.
 */
abstract class SecondCountDownTimer(

    /**
     * Milliseconds
     */
    var remainingMilliseconds: Long,
) : CountDownTimer(remainingMilliseconds, 1000) {

    /**
     * Reports seconds from its own counter, which drops 1000 per tick whatever millisecondsLeft
     * says. E.g. 3000 gives 3, then 2.
     */
    override fun onTick(millisecondsLeft: Long) {
        onSecondTick((remainingMilliseconds / 1000).toInt())
        remainingMilliseconds -= 1000
    }

    override fun onFinish() {
        onCountdownFinished()
    }

    /**
     * Called when a 1-second interval elapses.
     *
     * @param remainingSeconds Remaining time in seconds.
     */
    abstract fun onSecondTick(remainingSeconds: Int)

    /**
     * Called when the timer reaches zero.
     */
    abstract fun onCountdownFinished()
}
