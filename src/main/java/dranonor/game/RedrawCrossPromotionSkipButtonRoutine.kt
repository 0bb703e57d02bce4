/*
 * Runs the cross promotion popup's skip countdown as a sequence that is resumed between frames.
 * Each pass finds the popup "Ads - Custom 1", resolves its skip and skip_clickable children and
 * their TextMeshProUGUI labels, and writes a translated countdown based on the control's
 * crossPromotionTimer and a 5000 ms limit. Once the time runs out it hides the counting button,
 * shows the clickable one and ends. The sequence also ends if the popup is gone, or, after logging
 * to both Logging.sink and the debug listener, if any child or label is missing.
 */
package dranonor.game

import dranonor.engine.TextMeshProUGUI
import unnamed.DebugLogHolder
import unnamed.LogLevel
import unnamed.Logging
import unnamed.WaitForNextFrame
import unnamed.isNull
import unnamed.toDisplayString
import unnamed.toString

internal class RedrawCrossPromotionSkipButtonRoutine(private val control: AdvertControl)
{
	fun run(): Sequence<Any> = sequence {
		// Children are looked up again on every pass, so closing the popup mid-countdown ends the
		// loop at the next pass.
		while(true)
		{
			val popup = WindowControl.instance.findGameObject("Ads - Custom 1")
			if(popup.isNull())
				return@sequence

			val skip = popup!!.transform.find("skip")
			if(skip.isNull())
			{
				val message = "Cross promotion popup missing child 'skip'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			val clickable = popup.transform.find("skip_clickable")
			if(clickable.isNull())
			{
				val message = "Cross promotion popup missing child 'skip_clickable'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			val text = skip!!.find("text")
			if(text.isNull())
			{
				val message = "Cross promotion popup missing child 'skip/text'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			val clickableText = clickable!!.find("text")
			if(clickableText.isNull())
			{
				val message = "Cross promotion popup missing child 'skip_clickable/text'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			val skipText = text!!.gameObject.components.firstOrNull { c -> c is TextMeshProUGUI } as? TextMeshProUGUI
			if(skipText.isNull())
			{
				val message = "Cross promotion popup missing TextMeshProUGUI on 'skip/text'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			val clickableTextText = clickableText!!.gameObject.components.firstOrNull { c -> c is TextMeshProUGUI } as? TextMeshProUGUI
			if(clickableTextText.isNull())
			{
				val message = "Cross promotion popup missing TextMeshProUGUI on 'skip_clickable/text'.".toDisplayString()
				Logging.sink(LogLevel.Error, message)
				DebugLogHolder.listener?.log(message, "", LogLevel.Error)
				return@sequence
			}

			// Clamping keeps the value at zero once the timer passes 5000 ms; for example, 3200 ms
			// elapsed leaves 1800, which is 1.8 seconds before formatting.
			var remaining = 5000.0 - control.crossPromotionTimer.elapsedMilliseconds()
			if(remaining < 0.0)
				remaining = 0.0

			val seconds = (remaining / 1000.0).toString("F0")
			skipText!!.text = TranslationControl.instance.translate("Skip Ad") + " (" + seconds.toDisplayString() + ")"

			if(remaining <= 0.0)
			{
				// Countdown finished: swap the counting button for the clickable one.
				skip.gameObject.setActive(false)
				clickable.gameObject.setActive(true)

				TranslationControl.instance.translateInto("Skip Ad", clickableTextText!!)
				return@sequence
			}

			// Let two frames pass before redrawing the countdown.
			yield(WaitForNextFrame())
			yield(WaitForNextFrame())
		}
	}
}
