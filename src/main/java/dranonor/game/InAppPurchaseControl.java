/*
 * Connects the game to Play Billing through one shared bridge, created on the first connect and
 * reused afterwards. Start runs a routine that caches the singletons and then asks billing for the
 * status. Purchase records a pending entry and posts the request to the app's main handler, and
 * billing calls back through setPurchaseToken, handlePurchaseEvent, grantPurchase and
 * reportResult, which set the shared flags. Granted reward tokens go into player prefs, and any
 * open rewards window is redrawn.
 */
package dranonor.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.android.billingclient.api.BillingClient;

import dranonor.android.DranonorApp;
import dranonor.engine.MonoBehaviour;

import unnamed.BillingPurchaseManager;
import unnamed.DataHolder2;
import unnamed.DispatchTask;
import unnamed.EglRenderer;
import unnamed.ObjectPair;
import unnamed.PlayerPrefsStore;
import unnamed.ProductType;
import unnamed.PurchaseEntry;
import unnamed.PurchaseEvent;
import unnamed.PurchaseResult;
import unnamed.PurchaseUpdateListener;
import unnamed.ResultState;
import unnamed.SignalCollector3;
import unnamed.StringValue;
import unnamed.Unit;

/**
 * The game's store: subscription status, shuffle and reward-token purchases, through the billing
 * bridge (BillingPurchaseManager) to Play Billing.
 */
public class InAppPurchaseControl extends MonoBehaviour {
    public static InAppPurchaseControl instance;
    /** Set by DelayedStart once the singletons on this object are found. */
    public static boolean componentsCached;
    /**
     * Static and created lazily, so every instance shares one bridge and one client.
     */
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
        // The singleton is set in the pre-render callback, not in a wake callback.
        instance = this;
    }

    /** Start: the start-up routine caches the singletons, then asks billing for the status. */
    @Override
    public void onStart() {
        startCoroutine(DelayedStartKt.DelayedStart(this).iterator());
    }

    /** Connects to billing (the first time creating the bridge); it lists the products, then reports the purchases. */
    public void retryConnection(boolean userAsked) {
        // Only the first call builds the bridge; later calls reuse it and connect again.
        if (storeController == null) {
            BillingPurchaseManager billing = new BillingPurchaseManager((DranonorApp) EglRenderer.current.activity.getApplication());
            // Four consumable products whose id suffix is the number of tokens each grants.
            billing.productIds = Arrays.asList(new ObjectPair("reward_token_1", ProductType.Consumable), new ObjectPair("reward_token_2", ProductType.Consumable),
                    new ObjectPair("reward_token_3", ProductType.Consumable), new ObjectPair("reward_token_4", ProductType.Consumable));
            billing.billingClient = new BillingClient(new PurchaseUpdateListener(billing));
            storeController = billing;
        }
        BillingPurchaseManager billing = (BillingPurchaseManager) storeController;
        // Points the bridge at the current control, so callbacks reach the latest instance.
        billing.purchaseControl = this;
        billing.billingClient.startConnection(new DataHolder2(billing, 0, billing.billingClient, (byte) 10));
    }

    @Override
    public Object callMethod(String name, Object[] args) {
        // Only RestorePurchases with no arguments is handled; it runs as a coroutine.
        if (name.equals("RestorePurchases") && args.length == 0) {
            startCoroutine(DelayedRestorePurchasesKt.DelayedRestorePurchases(this).iterator());
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    /** Starts a purchase; billing answers through setPurchaseToken (the transaction id, or none when it failed). */
    public void purchase(String productId) {
        // Assumes a connect has already made the bridge; before that this cast gives null and the
        // next lines fail.
        BillingPurchaseManager billing = (BillingPurchaseManager) storeController;
        lastPurchaseSku = productId;
        pendingPurchase = true;
        // The entry is stored before the request goes out, so the response finds it by product id.
        billing.purchasesByProduct.put(productId, new PurchaseEntry(new SignalCollector3(productId, productId, billing.findPurchaseType(productId), (byte) 3), new StringValue("", (byte) 4), "", 4));
        // Posted to the main handler, so the request runs on that thread and not inside this call.
        billing.app.mainHandler.post(() -> new DispatchTask(billing, productId, (byte) 6).invoke());
    }

    /** Opens the token shop window through WindowControl's "OpenWindow" message. */
    public static void openShop(boolean fromShuffle) {
        WindowControl windows = WindowControl.instance;
        // With no window control, the call does nothing.
        if (windows == null) {
            return;
        }
        try {
            // A failure to open the window only logs a warning.
            windows.callMethod("OpenWindow", new Object[] {"Shop"});
        } catch (Exception e) {
            android.util.Log.w("Dranonor", "Shop: " + e);
        }
    }

    /** A pending purchase event from billing: the wait ends (a completed purchase is granted by grantPurchase). */
    public void handlePurchaseEvent(PurchaseEvent event) {
        // The event's contents are not read; only the waiting flag is cleared.
        pendingPurchase = false;
    }

    /** A purchase billing delivered (once per token) unlocks what it sells: reward_token_<n> gives n reward tokens; an open rewards screen redraws. */
    public void grantPurchase(String productId) {
        // Other product ids grant nothing here.
        if (!productId.startsWith("reward_token_")) return;
        // The suffix after the 13-character prefix is the token count: reward_token_3 adds 3. A
        // suffix that is not a number makes parseInt throw.
        PlayerPrefsStore.setInt(PlayerPrefsStore.getInt("reward_tokens") + Integer.parseInt(productId.substring(13)), "reward_tokens");
        // Saved at once so the tokens persist even if the app stops.
        PlayerPrefsStore.save();
        if (WindowControl.instance == null) return;
        // Only open windows are redrawn; a closed one shows the new count when it next opens.
        if (WindowControl.instance.getWindow("Rewards - Bottom Right") != null) RewardsControl.Companion.redrawTokenCount();
        if (WindowControl.instance.getWindow("Rewards - Main") != null) RewardsControl.Companion.redrawBuyTokenButton();
    }

    /** The purchases query has answered: the store is usable when billing listed products. */
    public void reportResult(PurchaseResult result, ResultState state) {
        // All four flags come from one test: billing cached at least one product.
        storeConnected = productsLoaded = available = storeAvailable = !((BillingPurchaseManager) storeController).productDetailsCache.isEmpty();
        // The status becomes known from subscriptionActive, never staying UNKNOWN after a result.
        subscriptionStatus = subscriptionActive ? subscription_status.SUBSCRIBED : subscription_status.NOT_SUBSCRIBED;
        statusLoaded = true;
    }

    public void setPurchaseToken(String token) {
        // The token is stored as given; either way the purchase stops waiting.
        this.purchaseToken = token;
        pendingPurchase = false;
    }
}
