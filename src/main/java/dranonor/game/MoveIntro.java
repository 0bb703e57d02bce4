/*
 * Immutable animation name, duration and loop flag, with the constructor storing its
 * add_state_type argument as loop.
 */
package dranonor.game;

public class MoveIntro {
    public MoveIntro(String name, float duration, boolean add_state_type){
        this.animationName = name;
        this.loop = add_state_type;
        this.duration = duration;
    }
    public final String animationName;
    public final boolean loop;
    public final float duration;
}
