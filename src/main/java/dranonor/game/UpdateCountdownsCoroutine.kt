/*
 * Ticks about three times a second to refresh the countdown labels and, while the menu is open,
 * its countdown text. While the daily reward countdown is active, each tick checks whether the
 * reward time has passed. Once it has, the reward is flagged as ready and to be notified,
 * onDailyRewardReady is called and the loop ends for good.
 */
package dranonor.game

import unnamed.Clock
import unnamed.WaitForSeconds

internal fun MainController.updateCountdowns(): Iterator<Any?> = iterator {
    while (true) {
        yield(WaitForSeconds(0.333f))

        if (countdownsVisible)
        {
            updateCountdownLabels()
        }

        if (MenuController.instance!!.isOpen == true)
        {
            val menu = MenuController.instance!!
            val clr = MainController.instance!!.countdownText("#ffffff")
            menu.countdownLabel!!.setText(clr)
        }

        if (MainController.instance!!.dailyRewardCountdown)
        {
            // IF Allowed To Collect Daily
            if (dailyRewardTime.ticks < Clock.now().ticks)
            {
                ContentControl.instance!!.dailyRewardReady = true
                ContentControl.instance!!.dailyRewardNotify = true

                MainController.onDailyRewardReady()
                return@iterator
            }
        }
    }
}
