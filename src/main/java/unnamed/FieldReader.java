/*
 * Implements a one-argument function whose behavior is chosen by a byte id given at construction,
 * so one class serves as many small callbacks. Most ids read one field or getter from the object
 * passed in, which may be a gift-code payload, the in-app purchase controller, a join-friends nib,
 * the journal controller or a journal nib. Three ids do more work: one shows the result popup for
 * restoring purchases, and two turn an integer into a status value. A caller must pair each id
 * with an argument of the type that branch casts to, or the cast throws ClassCastException.
 */
package unnamed;

import dranonor.game.GiftCodeControl;
import dranonor.game.InAppPurchaseControl;
import dranonor.game.JoinFriendsNib;
import dranonor.game.JournalControl;
import dranonor.game.JournalNib;
import dranonor.game.PopupController;
import dranonor.game.TranslationControl;

import java.util.Iterator;

// Several small accessor and converter functions merged into one class; $id picks the one to run.
public final class FieldReader implements Function1 {
    /**
     * Fixed for the instance's lifetime; ids 0 through 28 select their own branch, and every other
     * byte value, negative ones included, runs the default branch.
     */
    public final byte $id;

    public FieldReader(byte b) {
        this.$id = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch returns directly, so no case falls through into the next.
        switch (this.$id) {
            // Ids 0 to 2 call getters on a GiftCodePayload argument: version, unlock and UTC
            // expiry.
            case 0:
                FieldInfo[] fieldInfoArr = GiftCodeControl.GiftCodePayload.fields;
                return ((GiftCodeControl.GiftCodePayload) obj).getVersion();
            case 1:
                FieldInfo[] fieldInfoArr2 = GiftCodeControl.GiftCodePayload.fields;
                return ((GiftCodeControl.GiftCodePayload) obj).getUnlock();
            case 2:
                FieldInfo[] fieldInfoArr3 = GiftCodeControl.GiftCodePayload.fields;
                return ((GiftCodeControl.GiftCodePayload) obj).getExpiresUtc();
            case 3:
                // Unboxing means a null argument throws NullPointerException before any popup is
                // shown.
                boolean success = (Boolean) obj;
                InAppPurchaseControl inAppPurchaseControl = InAppPurchaseControl.instance;
                // True shows a green success popup and false a light-grey error popup, both with
                // translated text.
                if (success) {
                    PopupController popupController = PopupController.instance;
                    String translateSimple = TranslationControl.instance.translate("SUCCESS!");
                    PopupController.showPopup(popupController, translateSimple, TranslationControl.instance.translate("Any previous purchases should be restored! You may have to restart the game for this to take effect."), PopupController.popup_color.green, null);
                } else {
                    PopupController popupController2 = PopupController.instance;
                    String translateSimple2 = TranslationControl.instance.translate("ERROR");
                    PopupController.showPopup(popupController2, translateSimple2, TranslationControl.instance.translate("Something went wrong. Purchases could not be restored"), PopupController.popup_color.lt_grey, null);
                }
                // Both outcomes return Unit, so callers get no value back from this branch.
                return kotlin.Unit.INSTANCE;
            // Ids 4 to 13, 15 and 17 to 19 read fields of the InAppPurchaseControl passed as the
            // argument, not of the static instance fetched on the line before.
            case 4:
                InAppPurchaseControl inAppPurchaseControl3 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).storeConnected;
            case 5:
                InAppPurchaseControl inAppPurchaseControl4 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).productsLoaded;
            case 6:
                InAppPurchaseControl inAppPurchaseControl5 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).premiumUnlocked;
            case 7:
                InAppPurchaseControl inAppPurchaseControl6 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).adsRemoved;
            case 8:
                InAppPurchaseControl inAppPurchaseControl7 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).pendingPurchase;
            case 9:
                InAppPurchaseControl inAppPurchaseControl8 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).lastPurchaseSku;
            case 10:
                InAppPurchaseControl inAppPurchaseControl9 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).purchaseError;
            case 11:
                InAppPurchaseControl inAppPurchaseControl10 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).restoreInProgress;
            case 12:
                InAppPurchaseControl inAppPurchaseControl11 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).subscriptionActive;
            case 13:
                InAppPurchaseControl inAppPurchaseControl12 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).subscriptionStatus;
            case 14:
                // The argument must be a non-null Integer; a null would throw NullPointerException
                // on unboxing.
                int intValue = (Integer) obj;
                InAppPurchaseControl inAppPurchaseControl13 = InAppPurchaseControl.instance;
                // Look up the subscription_status entry whose value matches.
                Iterator it = InAppPurchaseControl.subscription_status.entries.iterator();
                Object found = null;
                // The scan follows the iteration order of entries and stops at the first match, so
                // if two entries shared a value the earlier one would win.
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((InAppPurchaseControl.subscription_status) next).value == intValue) {
                        found = next;
                        break;
                    }
                }
                InAppPurchaseControl.subscription_status status = (InAppPurchaseControl.subscription_status) found;
                // For example, 3 returns the first entry whose value is 3; if no entry has that
                // value, the number is logged and null is returned, so callers must handle null.
                if (status != null) {
                    return status;
                }
                Logger3.log(Strings.concat(intValue, "subscription_status: "));
                return null;
            case 15:
                InAppPurchaseControl inAppPurchaseControl14 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).debugStartup;
            case 16:
                // Unlike id 14, the lookup here is left entirely to debug_startup's companion
                // fromValue, including what happens for an unknown number.
                int intValue2 = (Integer) obj;
                InAppPurchaseControl inAppPurchaseControl15 = InAppPurchaseControl.instance;
                return InAppPurchaseControl.debug_startup.Companion.fromValue(intValue2);
            case 17:
                InAppPurchaseControl inAppPurchaseControl16 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).priceText;
            case 18:
                InAppPurchaseControl inAppPurchaseControl17 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).subscriptionExpiry;
            case 19:
                InAppPurchaseControl inAppPurchaseControl18 = InAppPurchaseControl.instance;
                return ((InAppPurchaseControl) obj).trialAvailable;
            case 20:
                // Id 20 returns the index field of a JoinFriendsNib argument.
                FieldInfo[] fieldInfoArr4 = JoinFriendsNib.exposedFields;
                return ((JoinFriendsNib) obj).index;
            case 21:
                // Ids 21 to 26 read the JournalControl argument's scroll region, visibility,
                // folder, hi-res ready flag, hi-res name and star count.
                JournalControl journalControl = JournalControl.instance;
                return ((JournalControl) obj).scrollRegion;
            case 22:
                JournalControl journalControl2 = JournalControl.instance;
                return ((JournalControl) obj).journalVisible;
            case 23:
                JournalControl journalControl3 = JournalControl.instance;
                return ((JournalControl) obj).journalFolder;
            case 24:
                JournalControl journalControl4 = JournalControl.instance;
                return ((JournalControl) obj).hiResReady;
            case 25:
                JournalControl journalControl5 = JournalControl.instance;
                return ((JournalControl) obj).hiResName;
            case 26:
                JournalControl journalControl6 = JournalControl.instance;
                return ((JournalControl) obj).starCount;
            case 27:
                // Ids 27, 28 and the default branch read the panel, animal image and label fields
                // of a JournalNib argument.
                Object fieldInfoArr5 = JournalNib.Companion.getFieldDescriptors();
                return ((JournalNib) obj).panel;
            case 28:
                Object fieldInfoArr6 = JournalNib.Companion.getFieldDescriptors();
                return ((JournalNib) obj).animalImage;
            // Because this is the default, any id above 28 or below 0 also lands here and returns
            // the label.
            default:
                Object fieldInfoArr7 = JournalNib.Companion.getFieldDescriptors();
                return ((JournalNib) obj).label;
        }
    }
}
