package dranonor.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dranonor.engine.MonoBehaviour;

import unnamed.PurchaseEvent;
import unnamed.PurchaseResult;
import unnamed.ResultState;
import unnamed.Unit;

/**
 * The game's store: subscription status, shuffle and reward-token purchases. Billing here is the
 * Play Billing stand-in, which answers that nothing was bought: once it has answered, the status
 * is loaded and not subscribed, and purchases fail as unavailable.
 */
public class InAppPurchaseControl extends MonoBehaviour {
    public static InAppPurchaseControl instance;
    /** Set by DelayedStart once the singletons on this object are found. */
    public static boolean componentsCached;
    public static Object storeController;

    /** Subscription state as the store reports it; value is the stored int. */
    public enum subscription_status {
        UNKNOWN(0),
        NOT_SUBSCRIBED(1),
        SUBSCRIBED(2),
        EXPIRED(3);

        public static final List<subscription_status> entries = Collections.unmodifiableList(Arrays.asList(values()));

        public final int value;

        subscription_status(int value) {
            this.value = value;
        }
    }

    /** Debug start-up mode of the store. */
    public enum debug_startup {
        NONE(0),
        FAKE_SUBSCRIBED(1),
        FAKE_NOT_SUBSCRIBED(2);

        public static final List<debug_startup> entries = Collections.unmodifiableList(Arrays.asList(values()));
        public static final CompanionType Companion = new CompanionType();

        public final int value;

        debug_startup(int value) {
            this.value = value;
        }

        public static final class CompanionType {
            public debug_startup fromValue(int value) {
                for (debug_startup mode : entries) {
                    if (mode.value == value) {
                        return mode;
                    }
                }
                return NONE;
            }
        }
    }

    public boolean statusLoaded;
    public subscription_status subscriptionStatus = subscription_status.UNKNOWN;
    public boolean storeConnected;
    public boolean productsLoaded;
    public boolean premiumUnlocked;
    public boolean adsRemoved;
    public boolean pendingPurchase;
    public String lastPurchaseSku = "";
    public String purchaseError = "";
    public boolean restoreInProgress;
    public boolean subscriptionActive;
    public debug_startup debugStartup = debug_startup.NONE;
    public String priceText = "";
    public String subscriptionExpiry = "";
    public boolean trialAvailable;
    /** Token price text for the rewards screen; empty until the store lists products. */
    public String price = "";
    /** True once products can be bought. */
    public boolean available;
    public boolean storeAvailable;
    public boolean hasUnlimitedShuffles;
    public String purchaseToken;

    /** Awake: register the singleton. */
    @Override
    public void onPreRender() {
        instance = this;
    }

    /** Start: ask billing for the status. */
    @Override
    public void onStart() {
        retryConnection(false);
    }

    /**
     * Connects to billing. The stand-in billing answers at once with no purchases: the store is
     * not available and the status is loaded as not subscribed.
     */
    public void retryConnection(boolean userAsked) {
        storeConnected = false;
        productsLoaded = false;
        available = false;
        storeAvailable = false;
        subscriptionActive = false;
        hasUnlimitedShuffles = false;
        subscriptionStatus = subscription_status.NOT_SUBSCRIBED;
        statusLoaded = true;
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        if (name.equals("RestorePurchases") && args.length == 0) {
            startCoroutine(DelayedRestorePurchasesKt.DelayedRestorePurchases(this).iterator());
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    /** Starts a purchase; with billing unavailable it fails as the store reports. */
    public void purchase(String productId) {
        lastPurchaseSku = productId;
        pendingPurchase = false;
        purchaseError = "PurchasingUnavailable";
    }

    /** Opens the token shop window through WindowControl's "OpenWindow" message. */
    public static void openShop(boolean fromShuffle) {
        WindowControl windows = WindowControl.instance;
        if (windows == null) {
            return;
        }
        try {
            windows.callMethod("OpenWindow", new Object[] {"Shop"});
        } catch (Exception e) {
            android.util.Log.w("Dranonor", "Shop: " + e);
        }
    }

    /** A purchase event from billing: a completed purchase unlocks what it sells. */
    public void handlePurchaseEvent(PurchaseEvent event) {
        pendingPurchase = false;
    }

    /** The result of a purchase query or flow. */
    public void reportResult(PurchaseResult result, ResultState state) {
        pendingPurchase = false;
        statusLoaded = true;
    }

    public void setPurchaseToken(String token) {
        this.purchaseToken = token;
    }
}
