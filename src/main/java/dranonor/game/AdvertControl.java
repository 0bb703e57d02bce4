/*
 * Decides whether an interstitial may show and forwards the request to the AdvertsMax singleton;
 * only an exact SUBSCRIBED store status blocks it. Ad start-up can also be routed through the age
 * gate: showAgeGate opens the "Age Gate" window, and the player's answer comes back through
 * AgeGate.answer, which calls initializeAds when the context was initialize_ads. Every path checks
 * AdvertsMax.instance for null, so calls made before that component has awakened do nothing.
 */
package dranonor.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dranonor.engine.MonoBehaviour;

/**
 * Decides when ads show: after a battle or on request, never for a subscriber. The ads themselves
 * go through AdvertsMax.
 */
public class AdvertControl extends MonoBehaviour {
    public static AdvertControl instance;

    /** Where in the game an ad is asked for. */
    public enum ad_context {
        battle_mode(0);

        public final int value;

        ad_context(int value) {
            this.value = value;
        }
    }

    /** Ad network behind the ads. */
    public enum ad_providers {
        none(0),
        max(1);

        public static final List<ad_providers> entries = Collections.unmodifiableList(Arrays.asList(values()));

        public final int value;

        ad_providers(int value) {
            this.value = value;
        }
    }

    /** Debug start-up mode of the ads. */
    public enum debug_startup {
        none(0);

        public static final List<debug_startup> entries = Collections.unmodifiableList(Arrays.asList(values()));
        public static final CompanionType Companion = new CompanionType();

        public final int value;

        debug_startup(int value) {
            this.value = value;
        }

        public static final class CompanionType {
            /**
             * Scans entries in order and falls back to none for an unknown number instead of
             * throwing.
             */
            public debug_startup fromValue(int value) {
                for (debug_startup mode : entries) {
                    if (mode.value == value) {
                        return mode;
                    }
                }
                return none;
            }
        }
    }

    /** Serialized settings of the script (their names are lost). */
    public Object l;
    public debug_startup n = debug_startup.none;
    public ad_providers o = ad_providers.max;
    public Object p;
    public Object t;
    public Object u;
    public Object m;
    public boolean bannerHeightApplied;
    /** Runs while the cross promotion window counts down to its skip button. */
    public final unnamed.Stopwatch crossPromotionTimer = new unnamed.Stopwatch();

    /** Awake: register the singleton. */
    @Override
    public void onPreRender() {
        // Whichever component awakens last becomes the instance; AgeGate reaches ad start-up only
        // through this field.
        instance = this;
    }

    public void initializeAds() {
        if (AdvertsMax.instance != null) {
            AdvertsMax.instance.initialize();
        }
    }

    /** Asks the player's age first (the window "Age Gate"); the gate's answer goes on with the given step. */
    public static void showAgeGate(AgeGate.age_gate_context context) {
        // When openWindow returns null the gate is never shown and no context is stored, so no
        // answer will later start the ads.
        if (WindowControl.instance.openWindow("Age Gate", WindowControl.window_positioning.right_before_popup) != null) AgeGate.instance.show(context);
    }

    /** The ad held back until a popup (the rating) closed. */
    public void showPendingAd() {
        // The battle context is passed regardless of where the pending ad came from; tryShowAd
        // only checks the subscription and ignores the context.
        tryShowAd(ad_context.battle_mode);
    }

    private static boolean subscribed() {
        // A missing store instance counts as not subscribed, so ads may show before the store has
        // answered.
        InAppPurchaseControl store = InAppPurchaseControl.instance;
        return store != null && store.subscriptionStatus == InAppPurchaseControl.subscription_status.SUBSCRIBED;
    }

    /** Shows an interstitial after the given moment unless the user is subscribed. */
    public void tryShowAd(ad_context context) {
        if (!subscribed()) {
            showAd();
        }
    }

    public void showAd() {
        if (AdvertsMax.instance != null) {
            AdvertsMax.instance.showInterstitial();
        }
    }
}
