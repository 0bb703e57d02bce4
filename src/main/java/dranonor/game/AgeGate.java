/*
 * Opened through AdvertControl.showAgeGate. show records the waiting context, starts a
 * billing-country request and asks for age signals on the UI thread; the signals' result is posted
 * back through AgeSignalsCallbackDispatcher into the signals field. The window's buttons arrive
 * through callMethod as "Answer", and answer stores the choice, closes the window, runs the
 * waiting step and resets the context to none.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;

import java.util.List;

import com.unity3d.player.UnityPlayer;

import unnamed.Action;
import unnamed.AgeSignalsCallback;
import unnamed.BillingClientStarter;
import unnamed.ConfigHolder3;
import unnamed.DispatchTask;
import unnamed.FieldInfo;
import unnamed.ObjectKey;
import unnamed.PlayerPrefsStore;
import unnamed.Unit;

/**
 * The age gate shown before ads, on the window "Age Gate" (its buttons send "Answer"(isChild)):
 * the player's answer is kept in pref "age_gate" ("is_child" or "is_adult"), then the step that
 * waited for it (the context) goes on.
 */
public class AgeGate extends MonoBehaviour {
    public static AgeGate instance;
    /** Field bindings of the gate's scene fields. */
    public static FieldInfo[] z = new FieldInfo[0];

    /** What waits for the answer. */
    public enum age_gate_context {
        none(0), initialize_ads(1);
        public final int value;
        age_gate_context(int value) { this.value = value; }
        public static final List<age_gate_context> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            public age_gate_context fromValue(int value) {
                // Returns null, not none, for an unknown number.
                for (age_gate_context c : entries) if (c.value == value) return c;
                return null;
            }
        }
    }

    /** Result of the location check: whether the gate is needed where the player is. */
    public static class AgeGateLocationResult {
        public boolean allowed;
        public String state;
    }

    public TextMeshProUGUI p, q;
    public RectTransform r;
    public Object l, m, n, o, s, t;
    public age_gate_context context = age_gate_context.none;
    /** The billing-country request started with the gate, and the age signals' answer. */
    public MarketCountry.AndroidBillingCountryRequest countryRequest;
    public AgeSignals.Result signals;

    @Override
    public void onAwake() {
        instance = this;
    }

    /** Messages: "Answer"(isChild), the gate's two buttons. */
    @Override
    public Object callMethod(String name, Object[] args) {
        // Only a single Boolean argument is accepted; any other arity or type falls through to
        // EMPTY_RESULT, so the message counts as unhandled.
        if (name.equals("Answer") && args.length == 1 && args[0] instanceof Boolean) {
            answer((Boolean) args[0]);
            return Unit.a;
        }
        return EMPTY_RESULT;
    }

    public final void show(age_gate_context context) {
        this.context = context;
        // Each time the gate is shown, a new request replaces the earlier one.
        countryRequest = new MarketCountry.AndroidBillingCountryRequest();
        countryRequest.context = UnityPlayer.currentActivity;
        new BillingClientStarter(countryRequest, (byte) 0).invoke();
        // The age signals' answer comes back on the engine thread through the dispatcher's queue.
        AgeSignalsCallbackDispatcher.Companion.ensureInstance();
        // Wraps the current activity in an ObjectKey so runOnUiThread can be invoked on it by
        // name.
        ConfigHolder3 activity = new ConfigHolder3();
        activity.value = new ObjectKey(UnityPlayer.currentActivity);
        AgeSignalsCallback done = result -> {
            // Posting through the dispatcher writes signals on the engine thread instead of the
            // callback's own thread.
            AgeSignalsCallbackDispatcher.Companion.post(new DispatchTask((Action) r -> signals = (AgeSignals.Result) r, result, (byte) 1));
            return Unit.a;
        };
        ((ObjectKey) activity.value).call("runOnUiThread", new DispatchTask(activity, done, (byte) 0));
    }

    /** Stores the answer and runs the waiting step. */
    public final void answer(boolean isChild) {
        PlayerPrefsStore.setString("age_gate", isChild ? "is_child" : "is_adult");
        // The pref is saved before the window closes and before any ads start.
        PlayerPrefsStore.save();
        WindowControl.instance.closeWindow("Age Gate");
        // Ads start only when the gate was opened for initialize_ads; any other context just
        // closes the gate.
        if (context == age_gate_context.initialize_ads && AdvertControl.instance != null) AdvertControl.instance.initializeAds();
        // Reset so that an answer arriving without a new show does not start the ads a second
        // time.
        context = age_gate_context.none;
    }
}
