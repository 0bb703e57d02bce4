/*
 * Plain holder grouping a name, path, tint, MoveIntro and AttackAnimationDefine.
 */
package dranonor.game;

import unnamed.Color;

public class MoveAnimationTemplate {
    public String name;
    public String path;
    public Color tint;
    public MoveIntro intro;
    public AttackAnimationDefine attack;
}
