/*
 * Reads one field from a backup-related object, picking the field by a small numeric tag fixed at
 * construction. A single instance acts as a reusable accessor: callers build it with a tag and
 * then pass it target objects through the Function interface. Tags are grouped by the type they
 * read: BackupControl itself, then its creature, journal and player-preference entry types. The
 * caller must pass a target of the type that matches the tag.
 */
package unnamed;

import dranonor.game.BackupControl;

/**
 * Each instance reads exactly one field, so a caller needs one instance per field it wants to
 * read.
 */
public final class BackupFieldGetter implements Function {
   /**
    * Selects the field read by invoke; the constructor accepts any byte without checking it.
    */
   public final byte tag;

   public BackupFieldGetter(byte tag) {
      this.tag = tag;
   }

   // Returns the backup property selected by the tag.
   @Override
   public final Object invoke(Object target) {
      Combatant[] fieldRefs;
      // Tags 0–14 read BackupControl, 15–22 read CloudCreatureEntry, 23–26 read CloudJournalEntry
      // and 27–29 read CloudPlayerPrefEntry. A target whose type does not match the tag's group
      // fails the cast with ClassCastException.
      switch (this.tag) {
         case 0:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isDebugBuild;
         case 1:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isMCBEBuild;
         case 2:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isVanillaBuild;
         case 3:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isBetaBuild;
         case 4:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isAlphaBuild;
         case 5:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isSpecialBuild;
         case 6:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isGlitchBuild;
         case 7:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).isGBBuild;
         case 8:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).experimental;
         case 9:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).crashCheckDelayMillis;
         case 10:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).minimumUpdateVersion;
         case 11:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).minimumSupportedVersion;
         case 12:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).maximumSupportedVersion;
         case 13:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).lastSupportedAlphaVersion;
         case 14:
            fieldRefs = BackupControl.fieldRefs;
            return ((BackupControl)target).minimumBuildNumber;
         case 15:
            // From here on the target must be a CloudCreatureEntry; for example tag 18 casts to it
            // and returns atk.
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).hashCode;
         case 16:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).size;
         case 17:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).race;
         case 18:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).atk;
         case 19:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).def;
         case 20:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).flyInt;
         case 21:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).dateString;
         case 22:
            fieldRefs = BackupControl.CloudCreatureEntry.fieldRefs;
            return ((BackupControl.CloudCreatureEntry)target).data;
         case 23:
            // Tags 23 to 26 expect a CloudJournalEntry target.
            fieldRefs = BackupControl.CloudJournalEntry.fieldRefs;
            return ((BackupControl.CloudJournalEntry)target).saveName;
         case 24:
            fieldRefs = BackupControl.CloudJournalEntry.fieldRefs;
            return ((BackupControl.CloudJournalEntry)target).date;
         case 25:
            fieldRefs = BackupControl.CloudJournalEntry.fieldRefs;
            return ((BackupControl.CloudJournalEntry)target).text;
         case 26:
            fieldRefs = BackupControl.CloudJournalEntry.fieldRefs;
            return ((BackupControl.CloudJournalEntry)target).image;
         case 27:
            // Tags 27 and above expect a CloudPlayerPrefEntry target.
            fieldRefs = BackupControl.CloudPlayerPrefEntry.fieldRefs;
            return ((BackupControl.CloudPlayerPrefEntry)target).intList;
         case 28:
            fieldRefs = BackupControl.CloudPlayerPrefEntry.fieldRefs;
            return ((BackupControl.CloudPlayerPrefEntry)target).intValue;
         // Every tag not matched above lands here, including negative bytes and values above 29,
         // so an out-of-range tag reads floatValue instead of failing.
         default:
            fieldRefs = BackupControl.CloudPlayerPrefEntry.fieldRefs;
            return ((BackupControl.CloudPlayerPrefEntry)target).floatValue;
      }
   }
}
