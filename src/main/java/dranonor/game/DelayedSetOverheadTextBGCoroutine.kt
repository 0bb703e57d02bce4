/*
 * After the end-of-frame wait, sizes the overhead text background to the text's preferred width
 * plus 130 and a fixed height of 160. A preferred width of 200 gives 330 by 160. The transform is
 * marked dirty only when the size actually changes.
 */
package dranonor.game

import dranonor.engine.RectTransform

import unnamed.Vector2
import unnamed.WaitForEndOfFrame

public fun MainController.delayedSetOverheadTextBG(): Iterator<Any?> = iterator {
    yield(WaitForEndOfFrame())

    val background = overheadTextBG!!.transform() as RectTransform
    val width = overheadText!!.preferredWidth + 130.0f
    val size = background.sizeDelta
    if (size.x != width || size.y != 160.0f) {
        background.sizeDelta = Vector2(width, 160.0f)
        background.markDirty()
    }
}
