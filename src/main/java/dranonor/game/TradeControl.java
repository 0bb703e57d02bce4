package dranonor.game;

import dranonor.engine.MonoBehaviour;

import java.util.Iterator;
import java.util.List;

import unnamed.ActionFunction;
import unnamed.Color;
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
        initial_screen(0), main_trade_screen(1), confirmation(2);
        public final int value;
        trade_window_state_t(int value) { this.value = value; }
        public static final List<trade_window_state_t> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            public trade_window_state_t fromValue(int value) {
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

    @Override
    public void onAwake() {
        instance = this;
    }

    public final void initialize() {
        resetSelection();
        windowState = trade_window_state_t.initial_screen;
    }

    public final int selectedCount() {
        int n = 0;
        for (int id : selectedIds) if (id != -1) n++;
        return n;
    }

    public final boolean isSelected(int id) {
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
        boolean picked = !shown.isEmpty() && isSelected(SharedHelpers.parseIntOrThrow(shown));
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Add").setActive(!picked && !shown.isEmpty() && selectedCount() < 3);
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Remove").setActive(picked);
        ProtoUtil.windowChild(WindowControl.instance, "Trade - Animal Pick Buttons", "Finalize").setActive(selectedCount() > 0);
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        MainController mc = MainController.instance;
        if (name.equals("PressAddRemoveOnTradeAnimals") && !mc.selectedAnimalName.isEmpty()) {
            toggleSelected(SharedHelpers.parseIntOrThrow(mc.selectedAnimalName));
            for (Object c : mc.selectedButton.components) if (c instanceof BreedButton) ((BreedButton) c).refresh();
            clearSelection();
        } else if (name.equals("DelayedGotoTradeScreen") && args.length == 1 && args[0] instanceof Number) {
            windowState = trade_window_state_t.initial_screen;
            startCoroutine(DelayedGotoTradeScreenKt.delayedGotoTradeScreenRoutine(((Number) args[0]).floatValue(), this));
        } else if (name.equals("PressFinalizeTrade")) {
            // Each picked creature goes to the other player as a TransferCreature of its slot.
            for (int i = 0; i < selectedIds.length; i++)
                if (selectedIds[i] != -1) mc.loadPairById(String.valueOf(selectedIds[i]), new CreatureSerializer(i));
        } else return EMPTY_RESULT;
        return kotlin.Unit.INSTANCE;
    }

    /** Adds the id to the first empty slot, or removes it when already picked. */
    public final void toggleSelected(int id) {
        for (int i = 0; i < selectedIds.length; i++) if (selectedIds[i] == id) { selectedIds[i] = -1; return; }
        for (int i = 0; i < selectedIds.length; i++) if (selectedIds[i] == -1) { selectedIds[i] = id; return; }
    }

    /**
     * The trade screen: first the lobby's join list for a TRADE_NEW game, then, once the other
     * player is joined, the saved creatures to pick from.
     */
    public final void showTradeScreen() {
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
        windowState = trade_window_state_t.main_trade_screen;
        MainController mc = MainController.instance;
        if (mc != null) mc.setBreederState(MainController.breeder_state_t.trade_animals);
        if (mc != null) mc.loadListOfSavedCreatures();
        if (WindowControl.instance != null) {
            WindowControl.instance.openWindow("Trade - Animal Pick Buttons", WindowControl.window_positioning.right_before_popup);
            WindowControl.instance.openWindow("Trade - Animal Pick Graphics", WindowControl.window_positioning.right_before_popup);
        }
    }

    /** Leaves the trade with the other player and returns to the main screen. */
    public final void exitMatch() {
        resetSelection();
        windowState = trade_window_state_t.initial_screen;
        if (WindowControl.instance != null) {
            WindowControl.instance.closeWindow("Trade - Animal Pick Buttons");
            WindowControl.instance.closeWindow("Trade - Animal Pick Graphics");
        }
        if (MainController.instance != null) MainController.instance.returnToMainScreen();
    }

    public final void processReceiveData(PacketCollection data) {
        lastReceived = data;
        // A creature the other player traded is saved as the next creature_<id>.bytes.
        if ("TransferCreature".equals(data.getString("type")) && data.getInt("exists") == 1)
            MainController.instance.importCreature(data.getBytes("img_bytes"), data.getTable("stats"), MainController.instance.currentProfile());
    }

    /** After the delay, reopens the trade pick graphics under the "TRADE" header and the trade screen. */
    public final Iterator DelayedReturnToTradeScreenRoutine(float delay) {
        return new Iterator() {
            int step;
            public boolean hasNext() { return step < 2; }
            public Object next() {
                if (step++ == 0) return new WaitForSeconds(delay);
                WindowControl.instance.showWindow("Trade - Animal Pick Graphics");
                MainController.instance.setHeader(TranslationControl.instance.translate("TRADE"), MenuController.header_text_col_t.dark_header_text, "");
                windowState = trade_window_state_t.main_trade_screen;
                showTradeScreen();
                return null;
            }
        };
    }
}
