package unnamed;

import dranonor.game.GoogleInAppReview;

/**
 * Two-argument calls of RateAppControl, picked by kind: 8 receives the outcome (success, reason)
 * of the in-app review flow. Kind 7, the setter of its bound field odds_NFS, comes into the build
 * with RateAppControl.
 */
public final class BinaryFunction implements ReviewCallback {
    public final byte kind;

    public BinaryFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            default:
                GoogleInAppReview.logInfo("Review flow finished: success=" + first + ", " + second);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
