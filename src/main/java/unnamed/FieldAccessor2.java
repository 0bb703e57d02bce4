/*
 * Implements a one-argument Function whose behaviour is fixed by the selector byte given at
 * construction. Selectors 0 and 1 parse a String into a LocalDateTime, with and without seconds.
 * Selector 12 maps an Integer to the first DebugCanvasLines.orientation entry with that value.
 * Every other selector reads one field from the DebugCanvasLines, EffectIndicator, ErrorLogger,
 * Fighter3D or Fighter3DInstance passed in. The selector is the only state, so each call stands
 * alone.
 */
package unnamed;

import dranonor.game.DebugCanvasLines;
import dranonor.game.EffectIndicator;
import dranonor.game.ErrorLogger;
import dranonor.game.Fighter3D;
import dranonor.game.Fighter3DInstance;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Locale;

public final class FieldAccessor2 implements Function {

  /**
   * Picks the branch of invoke: 0–1 parse dates, 2–11 read DebugCanvasLines, 12 looks up an
   * orientation, 13–15 read EffectIndicator, 16–18 read ErrorLogger, 19–26 read Fighter3D, and 27
   * and above read Fighter3DInstance.
   */
  public final byte selector;

  public FieldAccessor2(byte selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object obj) {
    // Each branch casts the argument to the type it expects, so a mismatched argument throws
    // ClassCastException.
    switch (selector) {
      case 0:
        // HH is the 24-hour clock. A string that does not match exactly, for example one missing
        // the seconds, throws DateTimeParseException.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
        LocalDateTime dateTime = LocalDateTime.parse((String) obj, dateTimeFormatter);
        return dateTime;

      case 1:
        dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
        dateTime = LocalDateTime.parse((String) obj, dateTimeFormatter);
        return dateTime;

      case 2:
        DebugCanvasLines debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).lineColor;

      case 3:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).showGrid;

      case 4:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).lineWidth;

      case 5:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).lineCount;

      case 6:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).spacing;

      case 7:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).offsetX;

      case 8:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).offsetY;

      case 9:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).alpha;

      case 10:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).dashLength;

      case 11:
        debugCanvasLines = DebugCanvasLines.instance;
        return ((DebugCanvasLines) obj).enabled;

      case 12:
        // The argument must be a non-null Integer, because it is unboxed here.
        int value = ((Integer) obj).intValue();
        DebugCanvasLines.orientation orientationObj;
        orientationObj = null;
        debugCanvasLines = DebugCanvasLines.instance;
        DebugCanvasLines.orientation.Companion.getClass();

        // first entry whose value matches
        Iterator<?> iterator = DebugCanvasLines.orientation.entries.iterator();
        DebugCanvasLines.orientation item = iterator.hasNext() ? (DebugCanvasLines.orientation) iterator.next() : null;

        // Both exits set item to null to end the loop: a match stores the entry, and running out
        // of entries leaves orientationObj null. Because the scan stops at the first match, a
        // duplicated value resolves to its earliest entry.
        while(item != null) {
          if (item.value != value) {
            if(iterator.hasNext()) {
              item = (DebugCanvasLines.orientation) iterator.next();
            } else {
              item = null;
            }
          } else {
            orientationObj = item;
            item = null;
          }
        }

        // An unknown value logs a message built from the value and the "orientation: " text, and
        // returns null instead of throwing.
        if (orientationObj == null) {
          Logger3.log(StringUtils.concatIntAndString(value, "orientation: "));
          return null;
        } else {
          return orientationObj;
        }

      case 13:
        FieldInfo[] fieldDescriptors = EffectIndicator.fieldDescriptors;
        return ((EffectIndicator) obj).progress;

      case 14:
        fieldDescriptors = EffectIndicator.fieldDescriptors;
        return ((EffectIndicator) obj).startLocation;

      case 15:
        fieldDescriptors = EffectIndicator.fieldDescriptors;
        return ((EffectIndicator) obj).targetLocation;

      case 16:
        ErrorLogger instance = ErrorLogger.instance;
        return ((ErrorLogger) obj).errorObj;

      case 17:
        return ((ErrorLogger) obj).errorText;

      case 18:
        return ((ErrorLogger) obj).showErrors;

      case 19:
        FieldInfo[] fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).model;

      case 20:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).position;

      case 21:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).rotation;

      case 22:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).scale;

      case 23:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).animation;

      case 24:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).lighting;

      case 25:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).shadow;

      case 26:
        fieldDescriptors1 = Fighter3D.fieldDescriptors;
        return ((Fighter3D) obj).texture;

      case 27:
        fieldDescriptors1 = Fighter3DInstance.fieldDescriptors;
        return ((Fighter3DInstance) obj).original;

      case 28:
        fieldDescriptors1 = Fighter3DInstance.fieldDescriptors;
        return ((Fighter3DInstance) obj).relativeToPositionMarker;
    }

    // Any selector with no case, including every value above 28 and negative bytes, ends here and
    // reads introAndMods from a Fighter3DInstance.
    FieldInfo[] fighter3dInstances = Fighter3DInstance.fieldDescriptors;
    return ((Fighter3DInstance) obj).introAndMods;

  }
}
