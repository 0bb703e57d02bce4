/*
 * Pairs an attack name with the animation clip played for it; the no-argument constructor starts
 * both fields as empty strings rather than null.
 */
package dranonor.game;

/**
 * Names one attack animation of a move: the attack's name ("AttackMeteor", ...) and the clip the
 * battle controller plays for it.
 */
public class AttackAnimationDefine {
    public String name;
    public String animationName;

    public AttackAnimationDefine() {
        this("", "");
    }

    public AttackAnimationDefine(String name, String animationName) {
        this.name = name;
        this.animationName = animationName;
    }
}
