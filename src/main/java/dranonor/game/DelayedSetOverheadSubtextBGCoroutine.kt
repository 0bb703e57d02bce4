/*
 * After the end-of-frame wait, sizes the overhead subtext background to the text's preferred width
 * plus 130 and a fixed height of 80. A preferred width of 200 gives 330 by 80. The transform is
 * marked dirty only when the size actually changes.
 */
package dranonor.game

import dranonor.engine.RectTransform

import unnamed.Vector2
import unnamed.WaitForEndOfFrame

public fun MainController.delayedSetOverheadSubtextBG(): Iterator<Any?> = iterator {
    yield(WaitForEndOfFrame())

    val background = overheadSubtextBG!!.transform() as RectTransform
    val width = overheadSubtext!!.preferredWidth + 130.0f
    val size = background.sizeDelta
    if (size.x != width || size.y != 80.0f) {
        background.sizeDelta = Vector2(width, 80.0f)
        background.markDirty()
    }
}
