/*
 * Performs one of several operations on a pair of objects, chosen by the variant byte fixed when
 * the instance is built. Most variants cast the first argument to BackupControl or one of its
 * Cloud entry or payload types and store the second argument in one field. These return jz0.a as a
 * unit result. Variant 5 and the default branch compare the keys of two CloudPlayerPrefEntry
 * objects ordinally. Variant 28 compares the modification times of two files named by path. Those
 * comparing branches return an Integer instead. Arguments whose runtime types don't match the
 * chosen variant end in a ClassCastException.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.BackupControl;

import java.io.File;
import java.time.Instant;
import java.util.Objects;

/**
 * Sets fields of the backup classes by variant, or compares two entries or file times.
 */
public final class BackupFieldAccessor implements FieldWriter {

  /**
   * Picks the branch in invoke; values 0 to 28 each have their own case, and any other value,
   * including negative bytes, falls to the key comparison in the default branch.
   */
  public final byte variant;

  /**
   * Only the variant is stored; every decision is made per call in invoke.
   */
  public BackupFieldAccessor(byte variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object a, Object b) {
    // Returned by every field-setting case in place of a computed value.
    jz0 unit = jz0.a;
    int result;
    switch (variant) {
      case 0:
        Combatant[] fields = BackupControl.properties;
        // A null target throws NullPointerException here, before the cast and store; each setter
        // case starts with the same check.
        a.getClass();
        ((BackupControl) a).statusText = (TextMeshProUGUI) b;
        return unit;
      case 1:
        Combatant[] fields2 = BackupControl.properties;
        a.getClass();
        ((BackupControl) a).backupPanel = (GameObject) b;
        return unit;
      case 2:
        Combatant[] fields3 = BackupControl.properties;
        a.getClass();
        ((BackupControl) a).restorePanel = (GameObject) b;
        return unit;
      case 3:
        Combatant[] fields4 = BackupControl.properties;
        a.getClass();
        ((BackupControl) a).progressPanel = (GameObject) b;
        return unit;
      case 4:
        Combatant[] fields5 = BackupControl.properties;
        a.getClass();
        ((BackupControl) a).resultPanel = (GameObject) b;
        return unit;
      case 5:
        // Both arguments must be CloudPlayerPrefEntry objects; their keys are compared with
        // StringComparison.Ordinal, and the int result is boxed when invoke returns after the
        // switch.
        BackupControl.CloudPlayerPrefEntry cloudPlayerPrefEntry = (BackupControl.CloudPlayerPrefEntry) a;
        BackupControl.CloudPlayerPrefEntry cloudPlayerPrefEntry2 = (BackupControl.CloudPlayerPrefEntry) b;
        Combatant[] fields6 = BackupControl.properties;
        cloudPlayerPrefEntry.getClass();
        String str = cloudPlayerPrefEntry.key;
        cloudPlayerPrefEntry2.getClass();
        result = TextCompare.compare(str, cloudPlayerPrefEntry2.key, StringComparison.Ordinal);
        break;
      case 6:
        Combatant[] fields7 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        ((BackupControl.CloudCreatureEntry) a).species = (String) b;
        return unit;
      case 7:
        Combatant[] fields8 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        ((BackupControl.CloudCreatureEntry) a).nickname = (String) b;
        return unit;
      case 8:
        Combatant[] fields9 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        BackupControl.CloudCreatureEntry cloudCreatureEntry = (BackupControl.CloudCreatureEntry) a;
        Integer num = (Integer) b;
        // A null Integer is rejected here instead of being stored; each Integer-valued case
        // repeats this check.
        num.getClass();
        cloudCreatureEntry.level = num;
        return unit;
      case 9:
        Combatant[] fields10 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        BackupControl.CloudCreatureEntry cloudCreatureEntry2 = (BackupControl.CloudCreatureEntry) a;
        Integer num2 = (Integer) b;
        num2.getClass();
        cloudCreatureEntry2.experience = num2;
        return unit;
      case 10:
        Combatant[] fields11 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        BackupControl.CloudCreatureEntry cloudCreatureEntry3 = (BackupControl.CloudCreatureEntry) a;
        Integer num3 = (Integer) b;
        num3.getClass();
        cloudCreatureEntry3.health = num3;
        return unit;
      case 11:
        Combatant[] fields12 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        ((BackupControl.CloudCreatureEntry) a).notes = (String) b;
        return unit;
      case 12:
        Combatant[] fields13 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        ((BackupControl.CloudCreatureEntry) a).id = (String) b;
        return unit;
      case 13:
        Combatant[] fields14 = BackupControl.CloudCreatureEntry.properties;
        a.getClass();
        ((BackupControl.CloudCreatureEntry) a).name = (String) b;
        return unit;
      case 14:
        Combatant[] fields15 = BackupControl.CloudJournalEntry.properties;
        a.getClass();
        ((BackupControl.CloudJournalEntry) a).id = (String) b;
        return unit;
      case 15:
        Combatant[] fields16 = BackupControl.CloudJournalEntry.properties;
        a.getClass();
        ((BackupControl.CloudJournalEntry) a).title = (String) b;
        return unit;
      case 16:
        Combatant[] fields17 = BackupControl.CloudJournalEntry.properties;
        a.getClass();
        ((BackupControl.CloudJournalEntry) a).text = (String) b;
        return unit;
      case 17:
        Combatant[] fields18 = BackupControl.CloudJournalEntry.properties;
        a.getClass();
        BackupControl.CloudJournalEntry cloudJournalEntry = (BackupControl.CloudJournalEntry) a;
        Integer num4 = (Integer) b;
        num4.getClass();
        cloudJournalEntry.order = num4;
        return unit;
      case 18:
        Combatant[] fields19 = BackupControl.CloudPlayerPrefEntry.properties;
        a.getClass();
        ((BackupControl.CloudPlayerPrefEntry) a).key = (String) b;
        return unit;
      case 19:
        Combatant[] fields20 = BackupControl.CloudPlayerPrefEntry.properties;
        a.getClass();
        ((BackupControl.CloudPlayerPrefEntry) a).value = (String) b;
        return unit;
      case 20:
        Combatant[] fields21 = BackupControl.CloudPlayerPrefEntry.properties;
        a.getClass();
        ((BackupControl.CloudPlayerPrefEntry) a).valueType = (String) b;
        return unit;
      case 21:
        Combatant[] fields22 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).deviceId = (String) b;
        return unit;
      case 22:
        Combatant[] fields23 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).savedAt = (String) b;
        return unit;
      case 23:
        Combatant[] fields24 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).appVersion = (String) b;
        return unit;
      case 24:
        Combatant[] fields25 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).creatureData = (SaveSection) b;
        return unit;
      case 25:
        Combatant[] fields26 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).checksum = (String) b;
        return unit;
      case 26:
        Combatant[] fields27 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        ((BackupControl.CloudSavePayload) a).journalData = (SaveSection) b;
        return unit;
      case 27:
        Combatant[] fields28 = BackupControl.CloudSavePayload.properties;
        a.getClass();
        BackupControl.CloudSavePayload cloudSavePayload = (BackupControl.CloudSavePayload) a;
        Integer num5 = (Integer) b;
        num5.getClass();
        cloudSavePayload.version = num5;
        return unit;
      case 28:
        // Compares the last-modified times of two files; a missing file counts as time zero
        String localPath = (String) a;
        String drivePath = (String) b;
        DateTimeTicks localTime;
        // SharedHelpers.isExistingFile decides between reading the file and the fallback; only an
        // existing path is opened as a File.
        if (SharedHelpers.isExistingFile(localPath)) {
          DateTimeTicks zero = DateTimeTicks.ZERO;
          // File.lastModified gives milliseconds since the epoch, which become an Instant and then
          // DateTimeTicks, so both times are compared in ticks.
          localTime = CommonUtils.instantToDateTime(Instant.ofEpochMilli(new File(Objects.requireNonNull(localPath)).lastModified()));
        } else {
          localTime = DateTimeTicks.ZERO;
        }
        // The second path gets the same treatment, written as one conditional.
        DateTimeTicks driveUpdateDateTime = SharedHelpers.isExistingFile(drivePath) ? CommonUtils.instantToDateTime(
                Instant.ofEpochMilli(new File(Objects.requireNonNull(drivePath)).lastModified())) : DateTimeTicks.ZERO;
        // The drive time is the first argument and the local time the second, so swapping the two
        // paths reverses the comparison; with both files missing, both sides are
        // DateTimeTicks.ZERO.
        return Integer.valueOf(CameraAccess.compareLongs(driveUpdateDateTime.ticks, localTime.ticks));
      default:
        // Same ordinal key comparison as variant 5, reached by any variant without its own case.
        BackupControl.CloudPlayerPrefEntry x = (BackupControl.CloudPlayerPrefEntry) a;
        BackupControl.CloudPlayerPrefEntry y = (BackupControl.CloudPlayerPrefEntry) b;
        Combatant[] fields29 = BackupControl.properties;
        x.getClass();
        String str2 = x.key;
        y.getClass();
        result = TextCompare.compare(str2, y.key, StringComparison.Ordinal);
        break;
    }
    // Only the two key comparisons reach this return; every other case returns from inside the
    // switch.
    return result;
  }

}
