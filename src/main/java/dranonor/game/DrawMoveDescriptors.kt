/*
 * Fills the arena stats popup with four move entries and then lays them out. It reads four move
 * strings from the main controller's animal data, parses each into a stats map and builds
 * rich-text labels; the last two labels get translated ability titles. Each entry is cloned from
 * popupPrefab under the popup's folder-2 and given its text. After a one-frame wait, its
 * background is sized and styled from the text's preferred height. The code stops if the popup
 * window is gone after any wait; otherwise it stacks the entries, places the header and bottom
 * buttons, and sets the popup height from the total.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.TextMeshProUGUI
import unnamed.ChainUtils
import unnamed.FrameWait
import unnamed.ProtoUtil
import unnamed.Quaternion
import unnamed.SharedHelpers
import unnamed.Util2
import unnamed.Vector2
import unnamed.Vector3

internal fun PopupController.DrawMoveDescriptors(): Iterator<Any> = iterator {
    val battleController = BattleController.instance;
    // Keys Move0 to Move3 must hold strings, because a missing or non-string entry fails the cast
    // and throws before anything is drawn.
    val move1 = BattleController.parseMoves(MainController.instance!!.animalData!!["Move0" as Any] as String);
    val move2 = BattleController.parseMoves(MainController.instance!!.animalData!!["Move1" as Any] as String);
    val move3 = BattleController.parseMoves(MainController.instance!!.animalData!!["Move2" as Any] as String);
    val move4 = BattleController.parseMoves(MainController.instance!!.animalData!!["Move3" as Any] as String);
    val fieldSpec = Ally.fieldSpecs;
    val move1Stats = Ally.parseStats(move1);
    val move2Stats = Ally.parseStats(move2);
    val specialAbility = Ally.parseStats(move3);
    val ultraAbility = Ally.parseStats(move4);
    // Each label puts the name in bold at size 50 and the description in italics on the next line;
    // toInvariantString turns the map values into text.
    val s1 = "<size=50><b>"
            .plus(SharedHelpers.toInvariantString(move1Stats["Name" as Any]))
            .plus("</b></size>\n<i>")
            .plus(SharedHelpers.toInvariantString(move1Stats["Description" as Any]))
            .plus("</i>")
    val s2 = "<size=50><b>"
            .plus(SharedHelpers.toInvariantString(move2Stats["Name" as Any]))
            .plus("</b></size>\n<i>")
            .plus(SharedHelpers.toInvariantString(move2Stats["Description" as Any]))
            .plus("</i>")
    // The third and fourth labels put a translated title such as "Special Ability: " in front of
    // the name, inside the bold header.
    val s3 = "<size=50><b>"
            .plus(ProtoUtil.translate(TranslationControl.instance, "Special Ability"))
            .plus(": ")
            .plus(SharedHelpers.toInvariantString(specialAbility["Name" as Any]))
            .plus("</b></size>\n<i>")
            .plus(SharedHelpers.toInvariantString(specialAbility["Description" as Any]))
            .plus("</i>")
    val s4 = "<size=50><b>"
            .plus(ProtoUtil.translate(TranslationControl.instance, "Ultra Ability"))
            .plus(": ")
            .plus(SharedHelpers.toInvariantString(ultraAbility["Name" as Any]))
            .plus("</b></size>\n<i>")
            .plus(SharedHelpers.toInvariantString(ultraAbility["Description" as Any]))
            .plus("</i>")
    ;
    // The window is looked up by name once here and must exist at start, or the !! throws; the
    // later checks look it up again after each wait.
    val popupWindow = WindowControl.instance!!.getWindow("Popup - Arena Stats")!!;
    val parentXForm = popupWindow.transform.find("folder-2");
    // These 60 units are added to every entry's text height, both for its background height and
    // for the spacing between entries.
    val textVerticalPadding = 60.0f;

    //Move1
    val move1Object = (ChainUtils.copyObject(popupPrefab) as? GameObject)!!;
    move1Object.transform.setParent(parentXForm);
    val move1Xform = ProtoUtil.setupTransform(0.0f, 0.0f, 0.0f, move1Object.transform, move1Object);
    val move1Scale = move1Xform.localScale;
    if (move1Scale.x != 1f || move1Scale.y != 1f || move1Scale.z != 1f) {
        move1Xform.localScale = Vector3(1f, 1f, 1f);
        move1Xform.markDirty();
    }
    val move1Rotated = move1Object.transform;
    val move1Rotation = move1Rotated.localRotation;
    if (move1Rotation.x != 0.0f || move1Rotation.y != 0.0f || move1Rotation.z != 0.0f || move1Rotation.w != 1.0f) {
        move1Rotated.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
        move1Rotated.markDirty();
    }
    move1Object.name = "move1";
    // This takes the first TextMeshProUGUI among the components of the child named "text"; if
    // there is none, the trailing !! throws.
    val move1Text = run {
        var text: TextMeshProUGUI? = null;
        val components = ProtoUtil.findGameObject(move1Object, "text").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? TextMeshProUGUI != null) {
                text = (component as TextMeshProUGUI);
                break;
            }
        }
        text;
    }!!;
    move1Text.setText(s1);
    move1Text.setColor(ColorSchemeControl.instance!!.schemePrefab!!.textColor);
    // The yield lets a frame pass after setText, and preferredHeight is read only after it.
    yield(FrameWait());

    // stop once the popup window is gone
    if (SharedHelpers.isNullOrFalseValue(WindowControl.instance!!.getWindow("Popup - Arena Stats"))) {
        return@iterator;
    }
    // This takes the first Image on the child "bg" in the same way; it is found with findChild
    // rather than findGameObject.
    val move1Image = run {
        var image: Image? = null;
        val components = ProtoUtil.findChild(move1Object, "bg").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? Image != null) {
                image = (component as Image);
                break;
            }
        }
        image;
    }!!;
    val move1Rt = move1Image.rectTransform!!;
    val move1Height = move1Text.preferredHeight() + textVerticalPadding;
    // The background is always 790 wide and as tall as the text plus padding, so a text height of
    // 40 gives a 790 × 100 background.
    if (move1Rt.sizeDelta.x != 790.0f || move1Rt.sizeDelta.y != move1Height) {
        move1Rt.sizeDelta = Vector2(790.0f, move1Height);
        move1Rt.markDirty();
    }
    // The sprite changes only for the filled and outline header styles, and any other style keeps
    // the prefab's sprite; the background colour is applied in every case.
    if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.filled) {
        move1Image.setSprite(filledSprite);
    } else if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.outline) {
        move1Image.setSprite(outlineSprite);
    }
    move1Image.setColor(ColorSchemeControl.instance!!.schemePrefab!!.popupBgColor);

    //Move2
    val move2Object = (ChainUtils.copyObject(popupPrefab) as? GameObject)!!;
    move2Object.transform.setParent(parentXForm);
    val move2Xform = ProtoUtil.setupTransform(0.0f, 0.0f, 0.0f, move2Object.transform, move2Object);
    val move2Scale = move2Xform.localScale;
    if (move2Scale.x != 1f || move2Scale.y != 1f || move2Scale.z != 1f) {
        move2Xform.localScale = Vector3(1f, 1f, 1f);
        move2Xform.markDirty();
    }
    val move2Rotated = move2Object.transform;
    val move2Rotation = move2Rotated.localRotation;
    if (move2Rotation.x != 0.0f || move2Rotation.y != 0.0f || move2Rotation.z != 0.0f || move2Rotation.w != 1.0f) {
        move2Rotated.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
        move2Rotated.markDirty();
    }
    move2Object.name = "move2";
    val move2Text = run {
        var text: TextMeshProUGUI? = null;
        val components = ProtoUtil.findGameObject(move2Object, "text").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? TextMeshProUGUI != null) {
                text = (component as TextMeshProUGUI);
                break;
            }
        }
        text;
    }!!;
    move2Text.setText(s2);
    move2Text.setColor(ColorSchemeControl.instance!!.schemePrefab!!.textColor);
    yield(FrameWait());

    // This is the same window check as after the first wait. An early return leaves the entries
    // built so far in place and skips the layout and the popup height update at the end.
    if (SharedHelpers.isNullOrFalseValue(WindowControl.instance!!.getWindow("Popup - Arena Stats"))) {
        return@iterator;
    }
    val move2Image = run {
        var image: Image? = null;
        val components = ProtoUtil.findChild(move2Object, "bg").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? Image != null) {
                image = (component as Image);
                break;
            }
        }
        image;
    }!!;
    val move2Rt = move2Image.rectTransform!!;
    val move2Height = move2Text.preferredHeight() + textVerticalPadding;
    if (move2Rt.sizeDelta.x != 790.0f || move2Rt.sizeDelta.y != move2Height) {
        move2Rt.sizeDelta = Vector2(790.0f, move2Height);
        move2Rt.markDirty();
    }
    if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.filled) {
        move2Image.setSprite(filledSprite);
    } else if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.outline) {
        move2Image.setSprite(outlineSprite);
    }
    move2Image.setColor(ColorSchemeControl.instance!!.schemePrefab!!.popupBgColor);

    //Move3
    val move3Object = (ChainUtils.copyObject(popupPrefab) as? GameObject)!!;
    move3Object.transform.setParent(parentXForm);
    val move3Xform = ProtoUtil.setupTransform(0.0f, 0.0f, 0.0f, move3Object.transform, move3Object);
    val move3Scale = move3Xform.localScale;
    if (move3Scale.x != 1f || move3Scale.y != 1f || move3Scale.z != 1f) {
        move3Xform.localScale = Vector3(1f, 1f, 1f);
        move3Xform.markDirty();
    }
    val move3Rotated = move3Object.transform;
    val move3Rotation = move3Rotated.localRotation;
    if (move3Rotation.x != 0.0f || move3Rotation.y != 0.0f || move3Rotation.z != 0.0f || move3Rotation.w != 1.0f) {
        move3Rotated.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
        move3Rotated.markDirty();
    }
    move3Object.name = "move3";
    val move3Text = run {
        var text: TextMeshProUGUI? = null;
        val components = ProtoUtil.findGameObject(move3Object, "text").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? TextMeshProUGUI != null) {
                text = (component as TextMeshProUGUI);
                break;
            }
        }
        text;
    }!!;
    move3Text.setText(s3);
    move3Text.setColor(ColorSchemeControl.instance!!.schemePrefab!!.textColor);
    yield(FrameWait());

    if (SharedHelpers.isNullOrFalseValue(WindowControl.instance!!.getWindow("Popup - Arena Stats"))) {
        return@iterator;
    }
    val move3Image = run {
        var image: Image? = null;
        val components = ProtoUtil.findChild(move3Object, "bg").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? Image != null) {
                image = (component as Image);
                break;
            }
        }
        image;
    }!!;
    val move3Rt = move3Image.rectTransform!!;
    val move3Height = move3Text.preferredHeight() + textVerticalPadding;
    if (move3Rt.sizeDelta.x != 790.0f || move3Rt.sizeDelta.y != move3Height) {
        move3Rt.sizeDelta = Vector2(790.0f, move3Height);
        move3Rt.markDirty();
    }
    if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.filled) {
        move3Image.setSprite(filledSprite);
    } else if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.outline) {
        move3Image.setSprite(outlineSprite);
    }
    move3Image.setColor(ColorSchemeControl.instance!!.schemePrefab!!.popupBgColor);

    //Move4
    val move4Object = (ChainUtils.copyObject(popupPrefab) as? GameObject)!!;
    move4Object.transform.setParent(parentXForm);
    val move4Xform = ProtoUtil.setupTransform(0.0f, 0.0f, 0.0f, move4Object.transform, move4Object);
    val move4Scale = move4Xform.localScale;
    if (move4Scale.x != 1f || move4Scale.y != 1f || move4Scale.z != 1f) {
        move4Xform.localScale = Vector3(1f, 1f, 1f);
        move4Xform.markDirty();
    }
    val move4Rotated = move4Object.transform;
    val move4Rotation = move4Rotated.localRotation;
    if (move4Rotation.x != 0.0f || move4Rotation.y != 0.0f || move4Rotation.z != 0.0f || move4Rotation.w != 1.0f) {
        move4Rotated.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
        move4Rotated.markDirty();
    }
    move4Object.name = "move4";
    val move4Text = run {
        var text: TextMeshProUGUI? = null;
        val components = ProtoUtil.findGameObject(move4Object, "text").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? TextMeshProUGUI != null) {
                text = (component as TextMeshProUGUI);
                break;
            }
        }
        text;
    }!!;
    move4Text.setText(s4);
    move4Text.setColor(ColorSchemeControl.instance!!.schemePrefab!!.textColor);
    yield(FrameWait());

    if (SharedHelpers.isNullOrFalseValue(WindowControl.instance!!.getWindow("Popup - Arena Stats"))) {
        return@iterator;
    }
    val move4Image = run {
        var image: Image? = null;
        val components = ProtoUtil.findChild(move4Object, "bg").components;
        for (candidate in components) {
            val component = candidate;
            if (component as? Image != null) {
                image = (component as Image);
                break;
            }
        }
        image;
    }!!;
    val move4Rt = move4Image.rectTransform!!;
    val move4Height = move4Text.preferredHeight() + textVerticalPadding;
    if (move4Rt.sizeDelta.x != 790.0f || move4Rt.sizeDelta.y != move4Height) {
        move4Rt.sizeDelta = Vector2(790.0f, move4Height);
        move4Rt.markDirty();
    }
    if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.filled) {
        move4Image.setSprite(filledSprite);
    } else if (ColorSchemeControl.instance!!.schemePrefab!!.popupHeaderStyle == ColorSchemePrefab.popup_header_bg_style_t.outline) {
        move4Image.setSprite(outlineSprite);
    }
    move4Image.setColor(ColorSchemeControl.instance!!.schemePrefab!!.popupBgColor);

    // stack the four entries vertically around the centre of the body
    var bodyHeight = move1Text.preferredHeight() + textVerticalPadding + 0.0f;
    bodyHeight = move2Text.preferredHeight() + textVerticalPadding + bodyHeight + 0.0f;
    bodyHeight = move3Text.preferredHeight() + textVerticalPadding + bodyHeight + 0.0f;
    bodyHeight = move4Text.preferredHeight() + textVerticalPadding + bodyHeight;
    val halfPadding = textVerticalPadding * 0.5f;
    // objectY starts at the first entry's centre, measured downward from the middle of the body;
    // with heights of 40 it is 20 + 30 - 200 = -150, so the first entry sits at y = 150.
    var objectY = move1Text.preferredHeight() * 0.5f + halfPadding + -bodyHeight * 0.5f;
    move1Object.transform.localPosition = Vector3(0f, -objectY, 0f);
    // Each step down is half the previous text height, plus a full padding, plus half the next
    // text height. With heights of 40 the gap is 80, and the next centre is 20 + 80 - 150 = -50,
    // giving y = 50; the later entries land at -50 and -150.
    var gap = move1Text.preferredHeight() * 0.5f + halfPadding + 0.0f + halfPadding;
    objectY = move2Text.preferredHeight() * 0.5f + gap + objectY;
    move2Object.transform.localPosition = Vector3(0f, -objectY, 0f);
    gap = move2Text.preferredHeight() * 0.5f + halfPadding + 0.0f + halfPadding;
    objectY = move3Text.preferredHeight() * 0.5f + gap + objectY;
    move3Object.transform.localPosition = Vector3(0f, -objectY, 0f);
    gap = move3Text.preferredHeight() * 0.5f + halfPadding + 0.0f + halfPadding;
    objectY = move4Text.preferredHeight() * 0.5f + gap + objectY;
    move4Object.transform.localPosition = Vector3(0f, -objectY, 0f);
    // The header sits 90 above the top of the body, so a body height of 400 gives headerY = 290.
    val headerY = bodyHeight * 0.5f + 90.0f;
    //Header Text
    val newTMPro = ProtoUtil.createObject(WindowControl.instance, "Popup - Arena Stats", "folder-2", "Header Text");
    newTMPro.transform.localPosition = Util2.yAxis().times(headerY);
    //bottom buttons
    val bottomBtns = ProtoUtil.createObject(WindowControl.instance, "Popup - Arena Stats", "folder-2", "bottom buttons");
    // The bottom buttons sit 150 below the body's lower edge, so a body height of 400 puts them at
    // -350.
    bottomBtns.transform.localPosition = Util2.yAxis().times(bodyHeight * -0.5f - 150.0f);
    // Every placed object is then moved up by 50. In the example the entries end at 200, 100, 0
    // and -100, the header at 340 and the buttons at -300.
    with(move1Object.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    with(move2Object.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    with(move3Object.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    with(move4Object.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    with(newTMPro.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    with(bottomBtns.transform) { localPosition = localPosition.plus(Util2.yAxis().times(50.0f)); }
    // The popup height is twice headerY plus 320, so the example gives 580 + 320 = 900; this is
    // not measured from the shifted positions.
    setPopupHeight(headerY * 2.0f + 320.0f);
}
