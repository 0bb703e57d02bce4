/*
 * Controls one slot in the auction UI, switching its background, circle and two layouts between
 * click-to-sell, sell and hidden states. The state comes from the index of the NibGeneric
 * component on the same GameObject. Index 0 shows the click-to-sell layout and is the only slot
 * that reacts to a click. That click closes the main auction screen and then opens the
 * saved-creature picker in auction_pick_animal mode through a delayed routine. Script calls reach
 * the methods by name through callMethod, and fieldDescriptors binds the seven UI references.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;

import unnamed.ArenaFieldGetter;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.ControlAction;
import unnamed.FieldInfo;
import unnamed.FieldSetter8;
import unnamed.RoutineAdapter;
import unnamed.Unit;

public class AuctionNib extends MonoBehaviour {

    /**
     * The redraw methods toggle the four GameObjects here together, so all four must be bound.
     */
    public GameObject background;
    public GameObject backgroundCircle;

    public GameObject clickToSellLayout;
    public GameObject sellLayout;

    public Image animalImage;
    public TextMeshProUGUI animalName;
    public TextMeshProUGUI sellPrice;

    @Override
    public final FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }

    @Override
    public final Object callMethod(String name, Object[] args) {
        var callArgs = args;
        // Handles only zero-argument messages, matched by hash and then by equals; unknown names
        // return EMPTY_RESULT.
        switch (name.hashCode()) {
            default:
                break;
            case 285834139:
                if (name.equals("RedrawAsSell"))
                    if (callArgs.length == 0) {
                        redrawAsSell();
                        return Unit.INSTANCE;
                    }
                break;
            case 130963716:
                if (name.equals("RedrawAsInvisible"))
                    if (callArgs.length == 0) {
                        redrawAsInvisible();
                        return Unit.INSTANCE;
                    }
                break;
            case -1147429958:
                if (name.equals("ClickSucceed"))
                    if (callArgs.length == 0) {
                        clickSucceed();
                        return Unit.INSTANCE;
                    }
                break;
            case 2099064071:
                if (name.equals("RedrawAsClickToAdd"))
                    if (callArgs.length == 0) {
                        redrawAsClickToAdd();
                        return Unit.INSTANCE;
                    }
                break;
            case -2010384095:
                if (name.equals("OnIndexChanged"))
                    if (callArgs.length == 0) {
                        onIndexChanged();
                        return Unit.INSTANCE;
                    }
                break;
        }
        return EMPTY_RESULT;
    }


    public final void onIndexChanged() {
        // click to add
        ArrayList components = getGameObject().components;
        NibGeneric nib = null;
        for(var component : components) {
            if(component instanceof NibGeneric) {
                nib = (NibGeneric)component;
                break;
            }
        }
        // Index 0 shows the click-to-sell layout, and any other index hides the whole nib. The
        // sell layout is never chosen here, only by RedrawAsSell.
        if(nib.index == 0) {
            redrawAsClickToAdd();
        }
        else {
            redrawAsInvisible();
        }
    }
    public final void clickSucceed() {
        ArrayList components = getGameObject().components;
        NibGeneric nib = null;
        for(var component : components) {
            if(component instanceof NibGeneric) {
                nib = (NibGeneric)component;
                break;
            }
        }
        // Clicks on any slot other than index 0 do nothing.
        if(nib.index == 0) {
            var control = AuctionControl.instance;
            // The main auction screen is hidden first. A routine started on MenuController then
            // runs DelayedShowSavedCreatures, wrapped by RoutineAdapter, with 0.8 as its delay
            // argument, the pick prompt and onPicked. onPicked is a ControlAction built over the
            // AuctionControl instance.
            AuctionControl.Companion.hideMainAuctionScreen();
            var controller = MenuController.instance;
            ControlAction onPicked = new ControlAction(control, (byte) 6);
            controller.startRoutine(RoutineAdapter.wrap(controller.DelayedShowSavedCreatures(0.8F,
                    MainController.breeder_state_t.auction_pick_animal, "PICK AN DRANONOR TO SELL", onPicked)));
        }
    }
    public final void redrawAsClickToAdd() {
        // Every redraw sets all four objects, so the result does not depend on the previous state.
        // The three states differ only in which layouts are on.
        background.setActive(true);
        backgroundCircle.setActive(true);
        clickToSellLayout.setActive(true);
        sellLayout.setActive(false);
    }
    public final void redrawAsSell() {
        background.setActive(true);
        backgroundCircle.setActive(true);
        clickToSellLayout.setActive(false);
        sellLayout.setActive(true);
    }
    public final void redrawAsInvisible() {
        // The hidden state switches off all four objects, including the background and circle.
        background.setActive(false);
        backgroundCircle.setActive(false);
        clickToSellLayout.setActive(false);
        sellLayout.setActive(false);
    }

    public static final FieldInfo[] fieldDescriptors;

    static {
        // Seven bindings. Their snake_case names differ from the Java fields; for example,
        // background is bound as bg.
        fieldDescriptors = new FieldInfo[7];
        fieldDescriptors[0] =
            new FieldInfo("animal_img",
                /* type */
                new ComponentTypeRef(ClassRefs.of(Image.class)),
                /* getter */
                new ArenaFieldGetter((byte)11),
                /* setter */
                new FieldSetter8((byte)8),
                (byte) 2);
        fieldDescriptors[1] =
            new FieldInfo("animal_name",
                /* type */
                new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)),
                /* getter */
                new ArenaFieldGetter((byte)16),
                /* setter */
                new FieldSetter8((byte)9),
                (byte) 2);
        fieldDescriptors[2] =
            new FieldInfo("sell_price",
                /* type */
                new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)),
                /* getter */
                new ArenaFieldGetter((byte)17),
                /* setter */
                new FieldSetter8((byte)10),
                (byte) 2);
        fieldDescriptors[3] =
            new FieldInfo("bg",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)12),
                /* setter */
                new FieldSetter8((byte)4),
                (byte) 2);
        fieldDescriptors[4] =
            new FieldInfo("bg_circle",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)13),
                /* setter */
                new FieldSetter8((byte)5),
                (byte) 2);
        fieldDescriptors[5] =
            new FieldInfo("layout_click_to_sell",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)14),
                /* setter */
                new FieldSetter8((byte)6),
                (byte) 2);
        fieldDescriptors[6] =
            new FieldInfo("layout_sell",
                /* type */
                new ComponentTypeRef(ClassRefs.of(GameObject.class)),
                /* getter */
                new ArenaFieldGetter((byte)15),
                /* setter */
                new FieldSetter8((byte)7),
                (byte) 2);
    }

}
