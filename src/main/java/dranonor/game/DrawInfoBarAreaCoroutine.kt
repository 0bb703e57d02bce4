/*
 * Builds the info scroll's content from an animal's info entries, handling one entry per frame.
 * For each entry with a known key, a matching header row prefab is cloned; a text row holding the
 * entry's value is always cloned. Each clone is parented to the scroll content, reset to unit
 * scale and identity rotation, and recorded in infoBarObjects. A running pos starts at 0 and only
 * decreases, stacking the rows downward, and its final value sets the scroll's content height.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.RectTransform
import dranonor.engine.TextMeshProUGUI

import unnamed.AnimalDataEntry as Dictionary
import unnamed.Engine as ErrorLogger3
import unnamed.Quaternion
import unnamed.SharedHelpers
import unnamed.Vector2
import unnamed.Vector3
import unnamed.WaitForEndOfFrame

internal fun MainController.drawInfoBarAreaCoroutine(infoList: Dictionary?): Iterator<Any?> = iterator {
    val spacing = 50
    var pos = 0

    // infoList must not be null. Entries are visited in the dictionary's iteration order, which
    // sets the order of the rows.
    for (entry in infoList!!) {
        var o: GameObject? = null

        val key = entry.key

        // An unknown key leaves o null, so no header is drawn and only the text row appears; Speed
        // and Convenience share the same header.
        if (key == "Special Ability") {
            o = specialAbilityRow
        } else if (key == "Location") {
            o = locationRow
        } else if (key == "Average Lifespan") {
            o = lifespanRow
        } else if (key == "Temperament") {
            o = temperamentRow
        } else if (key == "Preferred Food") {
            o = foodRow
        } else if (key == "Strength") {
            o = strengthRow
        } else if (key == "Speed" || key == "Convenience") {
            o = speedRow
        } else if (key == "Intelligence") {
            o = intelligenceRow
        } else if (key == "Beauty") {
            o = beautyRow
        } else if (key == "Mystical") {
            o = mysticalRow
        }

        if (!SharedHelpers.isNull(o)) {
            val row = (ErrorLogger3.instantiate(o) as? GameObject)!!
            row.transform().setParent(infoScroll!!.content)
            val scaleTransform = row.transform()
            val scale = scaleTransform.localScale
            // After reparenting, the clone's local scale and rotation are forced to unit scale and
            // identity; markDirty runs only when a value actually changed.
            if (scale.x != 1f || scale.y != 1f || scale.z != 1f) {
                scaleTransform.localScale = Vector3(1f, 1f, 1f)
                scaleTransform.markDirty()
            }
            val rotationTransform = row.transform()
            val rotation = rotationTransform.localRotation
            if (rotation.x != 0f || rotation.y != 0f || rotation.z != 0f || rotation.w != 1f) {
                rotationTransform.localRotation = Quaternion(0f, 0f, 0f, 1f)
                rotationTransform.markDirty()
            }

            infoBarObjects!!.add(row)

            // The header is centered on pos, using its height truncated to an Int. With pos -200
            // and height 60, its local y is -230, and pos then drops to -260.
            val height = (row.transform() as RectTransform).sizeDelta.y.toInt()
            row.transform().setLocalPosition(Vector3(-350.0f, pos - height / 2.0f, 0.0f))

            pos -= height
        }

        // Every entry gets a text row, even when no header was drawn for it.
        val textRow = (ErrorLogger3.instantiate(infoTextRow) as? GameObject)!!

        textRow.transform().setParent(infoScroll!!.content)
        val scaleTransform = textRow.transform()
        val scale = scaleTransform.localScale
        if (scale.x != 1f || scale.y != 1f || scale.z != 1f) {
            scaleTransform.localScale = Vector3(1f, 1f, 1f)
            scaleTransform.markDirty()
        }
        val rotationTransform = textRow.transform()
        val rotation = rotationTransform.localRotation
        if (rotation.x != 0f || rotation.y != 0f || rotation.z != 0f || rotation.w != 1f) {
            rotationTransform.localRotation = Quaternion(0f, 0f, 0f, 1f)
            rotationTransform.markDirty()
        }

        // Set TEXT ///////////////////////////////////////////////

        val label = textRow.transform().find("Text")!!.gameObject().components
            .firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?

        label!!.setText(entry.value as String?)

        infoBarObjects!!.add(textRow)

        // The frame wait comes between setting the text and reading the label's preferred width
        // and height below.
        yield(WaitForEndOfFrame())

        val text = textRow.transform().find("Text")!!.gameObject().components
            .firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?
        textRow.transform().setLocalPosition(Vector3(0.0f, pos.toFloat(), 0.0f))
        // The BG child is resized to the text's preferred width plus 60 and to its preferred
        // height.
        val background = textRow.transform().find("BG") as RectTransform
        val width = text!!.preferredWidth + 60.0f
        val textHeight = text.preferredHeight
        val size = background.sizeDelta
        if (size.x != width || size.y != textHeight) {
            background.sizeDelta = Vector2(width, textHeight)
            background.markDirty()
        }

        // Position the background by half its size
        val newSize = background.sizeDelta
        // The target position is half the size, to the right and downward, so a 300 by 80
        // background targets (150, -40).
        val x = newSize.x * 0.5f
        val y = -newSize.y * 0.5f
        // recalculate refreshes posX and posY before they are compared. anchoredPosition is then
        // shifted by the difference between the target and the current position, and z is set to
        // zero.
        background.recalculate()
        val currentX = background.posX
        if (x != currentX || y != background.posY || 0.0f != background.z) {
            val anchored = background.anchoredPosition
            background.anchoredPosition = Vector2(x - currentX + anchored.x, y - background.posY + anchored.y)
            background.z = 0.0f
            background.markDirty()
        }

        // The text row's preferred height, truncated, plus the 50-unit spacing moves pos down; pos
        // -260 with height 90 becomes -400.
        pos = pos - text.preferredHeight.toInt() - spacing
    }

    // This removes the trailing spacing from the stacked extent and subtracts 300. A final pos of
    // -400 gives 350 - 300 = 50.
    infoScroll!!.contentHeight = -(pos + spacing) - 300
}
