package dranonor.game

import unnamed.WaitForSeconds

internal class DelayedSetBannerAdHeightRoutine(private val max: AdvertsMax)
{
	fun run(): Sequence<Any> = sequence {
		// Wait half a second before reading the banner height.
		yield(WaitForSeconds(0.5f))
		// The height is read only after the wait, and the flag is set after the canvas update.
		val height = max.bannerHeight
		val control = AdvertControl.instance
		DebugCanvasLines.instance.setBannerHeight(height)
		control.bannerHeightApplied = true
	}
}
