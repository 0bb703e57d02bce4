/*
 * Field reader that uses its kind byte to pick one property to read from the object passed to
 * invoke. Kinds 0 to 7 cast the argument to LayoutData and return one of its fields. Kinds 8 to 14
 * cast it to LobbyControl and call one of its getters. All higher kinds cast it to MainController
 * and return one of its fields. The caller must pass an object of the class matching the kind, or
 * the cast throws ClassCastException. Because invoke returns Object, any primitive value comes
 * back boxed.
 */
package unnamed;

import dranonor.game.LandscapePositioner.LayoutData;
import dranonor.game.LobbyControl;
import dranonor.game.MainController;

public final class ReadFieldFunction implements Invokable {
    public final byte kind;

    /**
     * The kind is fixed at construction, so each instance always reads the same property.
     */
    public ReadFieldFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 7 all expect a LayoutData argument.
            case 0:
                LayoutData layoutData = (LayoutData) obj;
                // Reading the static LayoutData.fieldDefinitions makes sure the LayoutData class
                // is initialized before the instance field is read.
                FieldInfo[] combatantArr = LayoutData.fieldDefinitions;
                return layoutData.menuButtonSavesX;
            case 1:
                LayoutData layoutData2 = (LayoutData) obj;
                FieldInfo[] combatantArr2 = LayoutData.fieldDefinitions;
                return layoutData2.menuButtonSavesY;
            case 2:
                LayoutData layoutData3 = (LayoutData) obj;
                FieldInfo[] combatantArr3 = LayoutData.fieldDefinitions;
                return layoutData3.menuButtonTradeY;
            case 3:
                LayoutData layoutData4 = (LayoutData) obj;
                FieldInfo[] combatantArr4 = LayoutData.fieldDefinitions;
                return layoutData4.menuButtonRewardsY;
            case 4:
                LayoutData layoutData5 = (LayoutData) obj;
                FieldInfo[] combatantArr5 = LayoutData.fieldDefinitions;
                return layoutData5.menuButtonCountdownY;
            case 5:
                LayoutData layoutData6 = (LayoutData) obj;
                FieldInfo[] combatantArr6 = LayoutData.fieldDefinitions;
                // Kind 5 returns breedButtonsScale from the same LayoutData argument.
                return layoutData6.breedButtonsScale;
            case 6:
                LayoutData layoutData7 = (LayoutData) obj;
                FieldInfo[] combatantArr7 = LayoutData.fieldDefinitions;
                return layoutData7.menuButtonTitleY;
            case 7:
                LayoutData layoutData8 = (LayoutData) obj;
                FieldInfo[] combatantArr8 = LayoutData.fieldDefinitions;
                return layoutData8.arenaCamFocalOffsetY;
            // From kind 8 on, the argument must be a LobbyControl.
            case 8:
                LobbyControl lobbyControl = (LobbyControl) obj;
                // Reading LobbyControl.instance initializes that class first. The getter still
                // runs on the passed object, not on that static instance.
                LobbyControl lobbyControl2 = LobbyControl.instance;
                // These cases call getters instead of reading fields, so whatever those getters do
                // runs on each invoke.
                return lobbyControl.getGameConnected();
            case 9:
                LobbyControl lobbyControl3 = (LobbyControl) obj;
                LobbyControl lobbyControl4 = LobbyControl.instance;
                return lobbyControl3.getOtherPlayerName();
            case 10:
                LobbyControl lobbyControl5 = (LobbyControl) obj;
                LobbyControl lobbyControl6 = LobbyControl.instance;
                return lobbyControl5.getColCompatible();
            case 11:
                LobbyControl lobbyControl7 = (LobbyControl) obj;
                LobbyControl lobbyControl8 = LobbyControl.instance;
                return lobbyControl7.getJoinSucceeded();
            case 12:
                LobbyControl lobbyControl9 = (LobbyControl) obj;
                LobbyControl lobbyControl10 = LobbyControl.instance;
                return lobbyControl9.getWifiConnectScreenVisible();
            case 13:
                LobbyControl lobbyControl11 = (LobbyControl) obj;
                LobbyControl lobbyControl12 = LobbyControl.instance;
                return lobbyControl11.getColIncompatible();
            case 14:
                LobbyControl lobbyControl13 = (LobbyControl) obj;
                LobbyControl lobbyControl14 = LobbyControl.instance;
                return lobbyControl13.getPrefabJoinNib();
            // From kind 15 on, the argument must be a MainController.
            case 15:
                MainController mainController = (MainController) obj;
                // Reading MainController.instance initializes that class first, but the field is
                // read from the passed object.
                MainController mainController2 = MainController.instance;
                return mainController.currentScreen;
            case 16:
                MainController mainController3 = (MainController) obj;
                MainController mainController4 = MainController.instance;
                return mainController3.previousScreen;
            case 17:
                MainController mainController5 = (MainController) obj;
                MainController mainController6 = MainController.instance;
                return mainController5.nextScreen;
            case 18:
                MainController mainController7 = (MainController) obj;
                MainController mainController8 = MainController.instance;
                return mainController7.overflowMode;
            case 19:
                MainController mainController9 = (MainController) obj;
                MainController mainController10 = MainController.instance;
                return mainController9.pendingAction;
            case 20:
                MainController mainController11 = (MainController) obj;
                MainController mainController12 = MainController.instance;
                return mainController11.selectedAnimal;
            case 21:
                MainController mainController13 = (MainController) obj;
                MainController mainController14 = MainController.instance;
                return mainController13.selectedTab;
            case 22:
                MainController mainController15 = (MainController) obj;
                MainController mainController16 = MainController.instance;
                return mainController15.selectedSlot;
            case 23:
                MainController mainController17 = (MainController) obj;
                MainController mainController18 = MainController.instance;
                return mainController17.activeDialog;
            case 24:
                MainController mainController19 = (MainController) obj;
                MainController mainController20 = MainController.instance;
                return mainController19.dialogQueue;
            case 25:
                MainController mainController21 = (MainController) obj;
                MainController mainController22 = MainController.instance;
                return mainController21.fieldRegistry;
            case 26:
                MainController mainController23 = (MainController) obj;
                MainController mainController24 = MainController.instance;
                return mainController23.uiRoot;
            case 27:
                MainController mainController25 = (MainController) obj;
                MainController mainController26 = MainController.instance;
                return mainController25.uiHost;
            case 28:
                MainController mainController27 = (MainController) obj;
                MainController mainController28 = MainController.instance;
                return mainController27.soundBank;
            // Every kind from 29 upward reaches this branch and returns eventBus. Because the byte
            // is signed, negative kinds such as -1 land here as well.
            default:
                MainController mainController29 = (MainController) obj;
                MainController mainController30 = MainController.instance;
                return mainController29.eventBus;
        }
    }
}
