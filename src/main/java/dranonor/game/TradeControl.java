/*
 * Runs a two-phone creature trade over UDP through a small state machine. showTradeScreen begins
 * in initial_screen with the lobby's join list, then moves to main_trade_screen, where picks fill
 * three slots. PressFinalizeTrade opens the confirmation. Each pick or removal is sent to the
 * other phone, and that phone's packets arrive through processReceiveData. Creatures are sent only
 * once both confirmed flags are set, by whichever event sets the second one. The trade ends in
 * finishIfDone once this side has sent and one TransferCreature per slot has arrived.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.Iterator;
import java.util.List;

import unnamed.ActionFunction;
import unnamed.Color;
import unnamed.CommonHelpers;
import unnamed.CreatureSerializer;
import unnamed.ProtoUtil;
import unnamed.SharedHelpers;
import unnamed.WaitForSeconds;

/**
 * The trade screen: up to three saved creatures picked for a LAN trade, the trade window state
 * and the packets from the other player. Reached as TradeControl.instance.
 */
public class TradeControl extends MonoBehaviour {
    public static TradeControl instance;

    public enum trade_window_state_t {
        /**
         * Each state carries a numeric value; the Companion's fromValue turns a value back into a
         * state.
         */
        initial_screen(0), main_trade_screen(1), confirmation(2);
        public final int value;
        trade_window_state_t(int value) { this.value = value; }
        public static final List<trade_window_state_t> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            public trade_window_state_t fromValue(int value) {
                // An unknown value gives null.
                for (trade_window_state_t t : entries) if (t.value == value) return t;
                return null;
            }
        }
    }

    /** Saved-creature ids picked for the trade; -1 marks an empty slot. */
    public final int[] selectedIds = {-1, -1, -1};
    /** Values shown in the trade slots (bound). */
    public Integer[] values = {0, 0, 0};
    public trade_window_state_t windowState = trade_window_state_t.initial_screen;
    /** Last packet received from the other player. */
    public PacketCollection lastReceived;
    /** This player, and the other, confirmed the trade; creatures move once both have. */
    public boolean confirmed, otherConfirmed;
    /** This player's creatures went out; slots of the other's offer received (TransferCreature). */
    boolean sent;
    /**
     * Counts accepted TransferCreature packets, including empty ones, against the three slots.
     */
    int slotsReceived;
    /** The slots of Trade - Animal Pick Graphics, by index. */
    static final String[] SLOTS = {"Animal Left", "Animal Middle", "Animal Right"};

    @Override
    public void onAwake() {
        instance = this;
    }

    public final void initialize() {
        // Only the picks and the state are reset here; the confirmation flags and counters are
        // cleared in exitMatch.
        resetSelection();
        windowState = trade_window_state_t.initial_screen;
    }

    public final int selectedCount() {
        int n = 0;
        for (int id : selectedIds) if (id != -1) n++;
        return n;
    }

    public final boolean isSelected(int id) {
        // Because empty slots hold -1, isSelected(-1) is true whenever a slot is free.
        for (int s : selectedIds) if (s == id) return true;
        return false;
    }

    public final void resetSelection() {
        for (int i = 0; i < selectedIds.length; i++) selectedIds[i] = -1;
    }

    /**
     * Redraws the pick buttons for the shown creature, as the arena's redrawAddButton: Remove when
     * it is picked, else Add while fewer than three are; Finalize once one is picked.
     */
    public final void clearSelection() {
        String shown = MainController.instance.selectedAnimalName;
        // An empty name means no creature is shown, so neither Add nor Remove is offered.
        boolean picked = !shown.isEmpty() && isSelected(SharedHelpers.parseIntOrThrow(shown));
        // Add needs a shown creature that is not picked and a free slot. With three picked, Add is
        // hidden even for a new creature.
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Add").setActive(!picked && !shown.isEmpty() && selectedCount() < 3);
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Remove").setActive(picked);
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Finalize").setActive(selectedCount() > 0);
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        MainController mc = MainController.instance;
        if (name.equals("PressAddRemoveOnTradeAnimals") && !mc.selectedAnimalName.isEmpty()) {
            int slot = toggleSelected(SharedHelpers.parseIntOrThrow(mc.selectedAnimalName));
            // The other phone sees each pick and removal in that slot.
            if (slot != -1 && selectedIds[slot] != -1) mc.loadPairById(String.valueOf(selectedIds[slot]), new CreatureSerializer(this, slot));
            else if (slot != -1) sendEmptySlot("UpdateCreatureGraphic", slot);
            // The selected creature's breed buttons are refreshed to show the new pick state.
            for (Object c : mc.selectedButton.components) if (c instanceof BreedButton) ((BreedButton) c).refresh();
            clearSelection();
        } else if (name.equals("DelayedGotoTradeScreen") && args.length == 1 && args[0] instanceof Number) {
            // Only a single numeric delay argument matches. The state goes back to initial_screen
            // before the coroutine starts.
            windowState = trade_window_state_t.initial_screen;
            startCoroutine(DelayedGotoTradeScreenKt.delayedGotoTradeScreenRoutine(((Number) args[0]).floatValue(), this));
        } else if (name.equals("PressFinalizeTrade") && windowState == trade_window_state_t.main_trade_screen) {
            // The picks are kept while the player confirms, or cancels back to them.
            windowState = trade_window_state_t.confirmation;
            // The pick buttons are hidden rather than closed. The confirmation's buttons are bound
            // to this controller at runtime.
            WindowControl.instance.getWindow("Trade - Animal Pick Buttons").setActive(false);
            GameObject window = WindowControl.instance.openWindow("Trade - Confirmation", WindowControl.window_positioning.right_before_popup);
            PopupController.onTap(window, "Confirm", this, "PressConfirmTrade");
            PopupController.onTap(window, "Cancel", this, "PressCancelTrade");
        } else if (name.equals("PressCancelTrade") && windowState == trade_window_state_t.confirmation && !confirmed) {
            windowState = trade_window_state_t.main_trade_screen;
            WindowControl.instance.closeWindow("Trade - Confirmation");
            WindowControl.instance.openWindow("Trade - Animal Pick Buttons", WindowControl.window_positioning.right_before_popup);
            // The pick window is reopened, so its buttons are redrawn for the current picks.
            clearSelection();
        } else if (name.equals("PressConfirmTrade") && windowState == trade_window_state_t.confirmation && !confirmed) {
            confirmed = true;
            WindowControl.instance.closeWindow("Trade - Confirmation");
            UdpUtilities.instance.sendPacket(CommonHelpers.packetOf("type", "ConfirmTrade"));
            PopupController.instance.showWaiting(SharedHelpers.replace(TranslationControl.instance.translate("Waiting for PLAYER_NAME to confirm"), "PLAYER_NAME", LobbyControl.instance.getOtherPlayerName()));
            // If the other side's ConfirmTrade came first, this confirmation completes the pair
            // and the creatures go now. Otherwise processReceiveData sends them when that packet
            // arrives.
            if (otherConfirmed) sendCreatures();
        } else return EMPTY_RESULT;
        // Handled names return Unit; anything unmatched returned EMPTY_RESULT above.
        return kotlin.Unit.INSTANCE;
    }

    /** Adds the id to the first empty slot, or removes it when already picked; the slot changed, or -1. */
    public final int toggleSelected(int id) {
        // Removal comes first: an id already picked is cleared. Otherwise the first free slot is
        // filled. With [5, -1, 7], toggling 7 clears slot 2 and returns 2, and toggling 9 fills
        // slot 1 and returns 1. With all slots full, a new id returns -1 and changes nothing.
        for (int i = 0; i < selectedIds.length; i++) if (selectedIds[i] == id) { selectedIds[i] = -1; return i; }
        for (int i = 0; i < selectedIds.length; i++) if (selectedIds[i] == -1) { selectedIds[i] = id; return i; }
        return -1;
    }

    /** A slot without a creature, as the other phone reads it. */
    private static void sendEmptySlot(String type, int index) {
        PacketCollection p = CommonHelpers.packetOf("type", type);
        p.putInt(index, "index");
        // exists 0 is how the receiver tells an empty slot from a creature.
        p.putInt(0, "exists");
        UdpUtilities.instance.sendPacket(p);
    }

    /** Both confirmed: each slot goes to the other player as a TransferCreature. */
    private void sendCreatures() {
        for (int i = 0; i < selectedIds.length; i++)
            if (selectedIds[i] != -1) MainController.instance.loadPairById(String.valueOf(selectedIds[i]), new CreatureSerializer(i));
            else sendEmptySlot("TransferCreature", i);
        sent = true;
        // This checks at once, in case all of the other side's slots arrived before this send.
        finishIfDone();
    }

    /** Once this player's creatures went out and all three of the other's slots came in, the trade ends. */
    private void finishIfDone() {
        // Both conditions must hold, so whichever comes last, this side's send or the third
        // received slot, ends the trade.
        if (!sent || slotsReceived < selectedIds.length) return;
        PopupController.instance.showMessage(TranslationControl.instance.translate("TRADE COMPLETE!"), PopupController.popup_color.green);
        startCoroutine(DelayedExitMatchKt.delayedExitMatchRoutine(this));
    }

    /**
     * The trade screen: first the lobby's join list for a TRADE_NEW game, then, once the other
     * player is joined, the saved creatures to pick from.
     */
    public final void showTradeScreen() {
        // The first call shows the join list. A callback passed to it sets main_trade_screen and
        // calls this method again, which then takes the pick-screen branch.
        if (windowState == trade_window_state_t.initial_screen) {
            LobbyControl lobby = LobbyControl.instance;
            lobby.resetLobby();
            lobby.startCoroutine(lobby.delayedShowJoinListRoutine(TranslationControl.instance.translate("TRADE"),
                MenuController.header_text_col_t.dark_header_text, MenuController.menu_button_text_col_t.trade_blue,
                () -> { lobby.exitSearchScreen(); lobby.resetNetworking(true, true); return kotlin.Unit.INSTANCE; },
                () -> { windowState = trade_window_state_t.main_trade_screen; showTradeScreen(); return kotlin.Unit.INSTANCE; },
                () -> { exitMatch(); return kotlin.Unit.INSTANCE; },
                p -> { new ActionFunction(this, (byte) 15).invoke(p); return kotlin.Unit.INSTANCE; }, null,
                TranslationControl.instance.translate("To trade with your friend, both of you must be connected to the same WiFi network and stay on this screen."),
                new Color(1f, 1f, 1f, 1f), JoinablePlayer.GameType.TRADE_NEW));
            return;
        }
        // The state is set here so the coroutine route into this branch ends in the same state.
        windowState = trade_window_state_t.main_trade_screen;
        MainController mc = MainController.instance;
        // The join went back to the main menu and left its popup: the trade has its own screen.
        mc.setHeader(TranslationControl.instance.translate("TRADE"), MenuController.header_text_col_t.dark_header_text, "");
        mc.clearSelection();
        if (MenuController.instance != null) {
            MenuController.instance.closeMenus();
            MenuController.instance.setMenuButton(MenuController.menu_button_icon.back, MenuController.menu_button_text_col_t.trade_blue,
                () -> { startCoroutine(DelayedExitMatchKt.delayedExitMatchRoutine(this)); return kotlin.Unit.INSTANCE; });
        }
        if (PopupController.instance != null) PopupController.instance.hidePopup();
        mc.setBreederState(MainController.breeder_state_t.trade_animals);
        mc.loadListOfSavedCreatures();
        WindowControl.instance.openWindow("Trade - Animal Pick Buttons", WindowControl.window_positioning.right_before_popup);
        WindowControl.instance.openWindow("Trade - Animal Pick Graphics", WindowControl.window_positioning.right_before_popup);
        // The pick buttons are drawn after their window opens, because clearSelection looks them
        // up in it.
        clearSelection();
    }

    /** Leaves the trade with the other player and returns to the main screen. */
    public final void exitMatch() {
        resetSelection();
        // All flags and the count are cleared so the next trade starts unconfirmed with nothing
        // received.
        confirmed = otherConfirmed = sent = false;
        slotsReceived = 0;
        windowState = trade_window_state_t.initial_screen;
        WindowControl.instance.closeWindow("Trade - Animal Pick Buttons");
        WindowControl.instance.closeWindow("Trade - Animal Pick Graphics");
        WindowControl.instance.closeWindow("Trade - Confirmation");
        LobbyControl.instance.exitMatch();
        MenuController.instance.setMenuButtonsHidden(true);
        MainController.instance.returnToMainScreen();
    }

    public final void processReceiveData(PacketCollection data) {
        lastReceived = data;
        // A packet of unknown type is ignored, though it is still kept in lastReceived.
        switch (data.getString("type")) {
            case "UpdateCreatureGraphic":
                showOtherPick(data);
                break;
            case "ConfirmTrade":
                otherConfirmed = true;
                // The !sent check stops a repeated ConfirmTrade from sending the creatures twice.
                if (confirmed && !sent) sendCreatures();
                break;
            case "TransferCreature":
                // Only once this player confirmed: a creature the other player traded is saved as
                // the next creature_<id>.bytes.
                if (!confirmed) break;
                if (data.getInt("exists") == 1)
                    MainController.instance.importCreature(data.getBytes("img_bytes"), data.getTable("stats"), MainController.instance.currentProfile());
                // The count rises for empty slots too, so three packets always finish this side's
                // receiving.
                slotsReceived++;
                finishIfDone();
                break;
        }
    }

    /** The other player's pick (mini sprite, level, stars, shiny), or an empty slot, in its slot of Trade - Animal Pick Graphics. */
    private void showOtherPick(PacketCollection data) {
        // Index 0, 1 or 2 selects the left, middle or right slot.
        GameObject slot = ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Graphics", SLOTS[data.getInt("index")]);
        byte[] mini = data.getBytes("mini_sprite");
        // An empty mini sprite marks an empty slot: the empty-slot sprite is shown and the level
        // and stars are blanked.
        boolean shown = mini.length > 0;
        // The Image is taken as the child's second component.
        Image image = (Image) ProtoUtil.childOf(slot, "Animal_Img").components.get(1);
        image.setSprite(shown ? SpriteCreateUtil.createSprite(mini) : MainController.instance.emptySlotSprite);
        MaterialSetUtil.setMaterial(image, MainController.instance.getMaterial(data.getString("shiny_str"), false));
        ((TextMeshProUGUI) ProtoUtil.childOf(slot, "Level").components.get(1)).setText(shown ? "LV " + data.getInt("level") : "");
        ((TextMeshProUGUI) ProtoUtil.childOf(slot, "Stars").components.get(1)).setText(shown ? data.getInt("stars") + " STARS" : "");
    }

    /** After the delay, reopens the trade pick graphics under the "TRADE" header and the trade screen. */
    public final Iterator DelayedReturnToTradeScreenRoutine(float delay) {
        // The coroutine runner sees two steps. The first next returns WaitForSeconds(delay); the
        // second does the work and returns null, after which hasNext is false.
        return new Iterator() {
            int step;
            public boolean hasNext() { return step < 2; }
            public Object next() {
                if (step++ == 0) return new WaitForSeconds(delay);
                WindowControl.instance.showWindow("Trade - Animal Pick Graphics");
                MainController.instance.setHeader(TranslationControl.instance.translate("TRADE"), MenuController.header_text_col_t.dark_header_text, "");
                // The state is set before showTradeScreen so it opens the pick screen rather than
                // the join list.
                windowState = trade_window_state_t.main_trade_screen;
                showTradeScreen();
                return null;
            }
        };
    }
}
