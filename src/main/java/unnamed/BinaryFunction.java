/*
 * Dispatches one two-argument call on kind and always returns Unit.
 */
package unnamed;

import dranonor.game.GoogleInAppReview;
import dranonor.game.RateAppControl;

/**
 * Two-argument calls of RateAppControl, picked by kind: 8 receives the outcome (success, reason)
 * of the in-app review flow; 7 is the setter of its bound field odds_NFS.
 */
public final class BinaryFunction implements ReviewCallback {
    public final byte kind;

    public BinaryFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Only kind 7 is matched; every other kind, not just 8, logs the review outcome.
        switch (kind) {
            case 7:
                ((RateAppControl) first).setReviewChance((Float) second);
                break;
            default:
                GoogleInAppReview.logInfo("Review flow finished: success=" + first + ", " + second);
                break;
        }
        // Returning Unit lets the object stand in wherever a Kotlin function type is expected.
        return kotlin.Unit.INSTANCE;
    }
}
