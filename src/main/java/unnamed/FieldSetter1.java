/*
 * Writes the RoundOverAlly field picked by kind, serving as the setter half of a field binding and
 * returning Unit. Each case casts value to the field's class, so a value of the wrong class throws
 * ClassCastException before the write.
 */
package unnamed;

import dranonor.engine.Animation;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.AnimatedXPBar;
import dranonor.game.RoundOverAlly;

import kotlin.jvm.functions.Function2;

/**
 * Writes one bound field of a RoundOverAlly; kind selects the field.
 */
public final class FieldSetter1 implements Function2<Object, Object, Object> {
    public final byte kind;

    public FieldSetter1(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        RoundOverAlly r = (RoundOverAlly) target;
        switch (kind) {
            case 13: r.xpGainAnimation = (Animation) value; break;
            case 14: r.levelUpAnimation = (Animation) value; break;
            case 15: r.rankUpAnimation = (Animation) value; break;
            case 16: r.xpBar = (AnimatedXPBar) value; break;
            case 17: r.xpText = (TextMeshProUGUI) value; break;
            case 18: r.levelUpText = (TextMeshProUGUI) value; break;
            // Kind 19, and every kind outside 13 to 18, lands here and sets rankUpText.
            default: r.rankUpText = (TextMeshProUGUI) value; break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
