/*
 * Waits one frame, then sets the popup height to the title's preferred height plus both paddings.
 * It also pins the title's anchored position and size to match, writing and marking a transform
 * dirty only when a value differs.
 */
package dranonor.game

import dranonor.engine.RectTransform
import unnamed.FrameWait
import unnamed.Vector2

internal fun PopupController.DelayedAdjustPopupSize(
        topPadding: Float,
        bottomPadding: Float): Iterator<Any> = iterator {
    // measure the title only after the coroutine has been resumed once
    yield(FrameWait())

    val height = titleText!!.preferredHeight + topPadding
    setPopupHeight(height + bottomPadding)

    // With bottomPadding 20 and a title height of 40, y = -20 - 20 - 13 = -53, so the title sits
    // centred just above the bottom edge.
    val y = -bottomPadding - titleText!!.preferredHeight / 2f - 13f
    val titleTransform: RectTransform = titleText!!.rectTransform!!
    if (titleTransform.anchoredPosition.x != 0.0f || titleTransform.anchoredPosition.y != y) {
        titleTransform.anchoredPosition = Vector2(0.0f, y)
        titleTransform.markDirty()
    }
    val sizedTransform: RectTransform = titleText!!.rectTransform!!
    val width = titleText!!.rectTransform!!.sizeDelta.x
    val preferredHeight = titleText!!.preferredHeight
    if (sizedTransform.sizeDelta.x != width || sizedTransform.sizeDelta.y != preferredHeight) {
        sizedTransform.sizeDelta = Vector2(width, preferredHeight)
        sizedTransform.markDirty()
    }
}
