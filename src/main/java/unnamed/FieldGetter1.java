/*
 * Returns the RoundOverAlly field picked by kind, so it can serve as a field-binding getter.
 */
package unnamed;

import dranonor.game.RoundOverAlly;

import kotlin.jvm.functions.Function1;

/**
 * Reads one bound field of a RoundOverAlly; kind selects the field.
 */
public final class FieldGetter1 implements Function1<Object, Object> {
    public final byte kind;

    public FieldGetter1(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        RoundOverAlly r = (RoundOverAlly) target;
        switch (kind) {
            case 25: return r.xpText;
            case 26: return r.xpGainAnimation;
            case 27: return r.levelUpAnimation;
            case 28: return r.rankUpAnimation;
            // Every kind other than 25 to 28 returns xpBar, so an unexpected kind still yields a
            // value rather than failing.
            default: return r.xpBar;
        }
    }
}
