/*
 * Drives one XP-gain panel on the arena round-over screen, for either a creature or the player,
 * chosen by gainSource. initialize must run first: it gives the AnimatedXPBar the starting XP and
 * two callbacks, stores the level and the objects to update, and fades the texts to alpha 0. The
 * engine then sends named messages through callMethod. ShowXPGainText records the gain and its
 * source and plays the gain animation. BeginAnimate feeds that XP to the bar, LevelUp advances the
 * level and sets the next threshold, and OnAnimationEnd saves the results and tells ArenaControl
 * which panel finished.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.CanvasGroup;
import dranonor.engine.Component;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;

import unnamed.CameraAccess;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldGetter1;
import unnamed.FieldGetter3;
import unnamed.FieldInfo;
import unnamed.FieldSetter1;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.SharedHelpers;
import unnamed.TextHelpers;
import unnamed.Unit;
import unnamed.XpCallback;

public class RoundOverAlly extends MonoBehaviour {

    public static final FieldInfo[] serializedFields;

    // Serialized field table: name, type, getter, setter and binding kind
    static {
        FieldInfo xpText, levelUpText, rankUpText, xpGainAnimRef, levelUpAnimRef, rankUpAnimRef, xpBar;
        FieldInfo[] fields = new FieldInfo[7];

        xpText = new FieldInfo("xp_text", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter1((byte) 25), new FieldSetter1((byte) 17), (byte) 2);
        fields[0] = xpText;
        levelUpText = new FieldInfo("level_up_text", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter3((byte) 0), new FieldSetter1((byte) 18), (byte) 2);
        fields[1] = levelUpText;
        rankUpText = new FieldInfo("rank_up_text", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter3((byte) 1), new FieldSetter1((byte) 19), (byte) 2);
        fields[2] = rankUpText;
        xpGainAnimRef = new FieldInfo("xp_gain_animation", new ComponentTypeRef(ClassRefs.of(Animation.class)), new FieldGetter1((byte) 26), new FieldSetter1((byte)  13), (byte) 2);
        fields[3] = xpGainAnimRef;

        levelUpAnimRef = new FieldInfo("level_up_animation", new ComponentTypeRef(ClassRefs.of(Animation.class)), new FieldGetter1((byte) 27), new FieldSetter1((byte)  14), (byte) 2);
        fields[4] = levelUpAnimRef;

        rankUpAnimRef = new FieldInfo("rank_up_animation", new ComponentTypeRef(ClassRefs.of(Animation.class)), new FieldGetter1((byte) 28), new FieldSetter1((byte)  15), (byte) 2);
        fields[5] = rankUpAnimRef;

        xpBar = new FieldInfo("xp_bar", new ComponentTypeRef(ClassRefs.of(AnimatedXPBar.class)), new FieldGetter1((byte) 29), new FieldSetter1((byte)  16), (byte) 2);
        fields[6] = xpBar;

        serializedFields = fields;
    }

    @Override
    public final FieldInfo[] getFieldBindings() {
        return RoundOverAlly.serializedFields;
    }

    /**
     * Set by showXPGainText. Values 1 to 3 update a creature's stats and 4 updates the player; any
     * other value skips the source-specific work in levelUp and onAnimationEnd.
     */
    public int gainSource;
    public int xpGained;

    public AnimatedXPBar xpBar;

    public Animation xpGainAnimation;
    public Animation levelUpAnimation;
    public Animation rankUpAnimation;

    /**
     * Level shown on this panel. levelUp increments it before choosing the next XP threshold, so
     * the threshold belongs to the new level.
     */
    public int level;
    /**
     * Set once the rank-up display has run. initialize does not clear it, so one component shows
     * at most one rank change.
     */
    public boolean rankUpShown;

    public TextMeshProUGUI xpText;
    public TextMeshProUGUI levelUpText;
    public TextMeshProUGUI rankUpText;

    /**
     * Lets the level-up animation start only on the first level-up after initialize, even when one
     * XP gain crosses several levels.
     */
    public boolean xpAnimationStarted;

    public AnimalImageStatsPair statsPair;
    public Ally ally;

    // Dispatches engine messages (animation events) by name
    @Override
    public final Object callMethod(String methodKey, Object[] args) {
        // A matching handler runs and Unit.INSTANCE is returned; an unknown name, or a wrong
        // argument count or type, falls through to EMPTY_RESULT without calling anything.
        switch(methodKey){
            case "BeginAnimate":
                if(args.length == 0){
                    this.beginAnimate();
                    return Unit.INSTANCE;
                }
                break;
            case "LevelUp":
                if(args.length == 0){
                    this.levelUp();
                    return Unit.INSTANCE;
                }
                break;
            case "OnAnimationEnd":
                if(args.length == 0){
                    this.onAnimationEnd();
                    return Unit.INSTANCE;
                }
                break;
            case "ShowXPGainText":
                // Both arguments must be boxed Integers; other numeric types do not match.
                if(args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer){
                    this.showXPGainText((int) ((Integer) args[0]), (int) ((Integer) args[1]));
                    return Unit.INSTANCE;
                }
                break;


        }
        return EMPTY_RESULT;
    }

    public final void beginAnimate(){
        // Uses the amount stored by showXPGainText, so that message has to arrive first or the bar
        // receives 0.
        xpBar.addXp(xpGained);
    }

    public final void initialize(int currentXp, int nextLevelXp, int level, AnimalImageStatsPair statsPair, Ally ally){
        // The bar holds the running XP and threshold; it is given two callbacks on this component
        // that differ only in their code.
        xpBar.setInitialExp(currentXp, nextLevelXp, new XpCallback(this, (byte) 0), new XpCallback(this, (byte) 1));
        this.level = level;
        this.statsPair = statsPair;
        this.ally = ally;
        // The texts start fully transparent. setCG needs each text's object to carry a
        // CanvasGroup.
        setCG(xpText.getGameObject().components, 0.0f);
        setCG(levelUpText.getGameObject().components, 0.0f);
        // The rank-up text is faded only when the helper check on it passes.
        if(!SharedHelpers.isNullOrFalseValue(rankUpText)) {
            setCG(rankUpText.getGameObject().components, 0.0f);
        }
        xpAnimationStarted = false;
    }

    // Sets the alpha of the first CanvasGroup among the given components
    private void setCG(ArrayList components, float alpha){
        CanvasGroup cg = null;
        for(Object c : components){
            if((Component) c instanceof CanvasGroup){
                cg = (CanvasGroup) c;
                break;
            }
        }
        cg.setAlpha(alpha);
    }

    public final void levelUp(){
        TextMeshProUGUI levelNumberText;
        // Example for a creature: level 1 becomes 2 here, so the branch below sets the bar's
        // threshold to 20. From the new level 3 onward every threshold is 30.
        this.level++;
        switch (this.gainSource){
            case 1:
            case 2:
            case 3:
                if(this.level == 1){
                    xpBar.nextLevelXp =  5;
                }else if(this.level == 2){
                    xpBar.nextLevelXp = 20;
                }else{
                    xpBar.nextLevelXp = 30;
                }
                // Rewrites the ally's level label as its name, a line break, and a white "Lvl"
                // followed by the new level.
                TextHelpers.setTextWithSuffix(ProtoUtil.join(ProtoUtil.join(SharedHelpers.toInvariantString(ally.animalName), " \n<color=#ffffff>Lvl "), SharedHelpers.toInvariantString(level)), "</color>", ally.levelNumber);
                break;
            case 4:
                // The player's next level takes the same XP as a creature's.
                xpBar.nextLevelXp = ArenaRoutinesKt.nextLevelXp(level);
                // Finds the player's level label by its path under the round-over window and uses
                // its first TextMeshProUGUI component.
                ArrayList levelNumberComponents = ProtoUtil.findByPath3(WindowControl.instance, "Arena - Round Over", "Player Level", "level_number").components;
                levelNumberText = null;
                for(int i = 0; i < levelNumberComponents.size(); i++){
                    Component c = (Component) levelNumberComponents.get(i);
                    if(c instanceof TextMeshProUGUI){
                        levelNumberText = (TextMeshProUGUI) c;
                        break;
                    }
                }
                levelNumberText.setText(String.valueOf(SharedHelpers.toInvariantString(Integer.valueOf(this.level))));
                break;
        }

        if(!xpAnimationStarted){
            levelUpAnimation.stop();
            levelUpAnimation.playByName("Arena - Ally Gain XP");
            xpAnimationStarted = true;
        }

        // Only the player's panel can rank up. The rank for the previous level is compared with
        // the rank for the new one, so a level-up within one rank shows nothing.
        if(gainSource == 4 && !rankUpShown){

            String prevRank = ArenaControl.instance.getRankFromLevel(level - 1).name;
            String rank = ArenaControl.instance.getRankFromLevel(level).name;
            if(!CameraAccess.areEqual(prevRank, rank)){
                rankUpAnimation.stop();
                rankUpAnimation.playByName("Arena - Ally Gain XP");
                // Shows the translated label followed by the translated rank name in single
                // quotes.
                TextHelpers.setTextWithSuffix(ProtoUtil.join(ProtoUtil.join(ProtoUtil.translate(TranslationControl.instance, "New Rank"), ": '"), ProtoUtil.translate(TranslationControl.instance, rank)), "'", rankUpText);
                ArrayList rankIconComponents = ProtoUtil.findByPath4(WindowControl.instance, "Arena - Round Over", "Player Level", "rank_bg", "rank-icon").components;
                Image rankSprite = null;
                for(int i = 0; i < rankIconComponents.size(); i++){
                    Component c = (Component) rankIconComponents.get(i);
                    if(c instanceof Image){
                        rankSprite = (Image) c;
                        break;
                    }
                }
                // Sets the rank icon under the round-over window to the new rank's sprite, using
                // the first Image on that object.
                rankSprite.setSprite(ArenaControl.instance.getRankFromLevel(level).sprite);
                rankUpShown = true;
            }
        }
    }

    public final void onAnimationEnd(){
        switch (this.gainSource){
            case 1:
            case 2:
            case 3:
                // Writes level and XP into the creature's stats map as invariant strings; the
                // bar's XP values are truncated to int.
                statsPair.stats.put("level", String.valueOf(SharedHelpers.toInvariantString(Integer.valueOf(level))));
                statsPair.stats.put("curr_exp", String.valueOf(SharedHelpers.toInvariantString(Integer.valueOf((int) xpBar.currentXp))));
                statsPair.stats.put("next_exp", String.valueOf(SharedHelpers.toInvariantString(Integer.valueOf((int) xpBar.nextLevelXp))));
                // A slotIndex of -1 skips saving through MainController. A failure while saving is
                // logged and not rethrown, so the request flag below is still set.
                if(statsPair.slotIndex != -1){
                    try {
                        (MainController.instance).updateAnimal(this.statsPair.animal, this.statsPair.stats, this.statsPair.slotIndex);
                    }catch (Exception e){
                        ErrorLogger.Companion.addLog(e.toString());
                    }
                }
                break;
            case 4:
                // The player's level and current XP go to preferences under fixed keys.
                PlayerPrefsStore.instance.setInt(level, "player_level");
                PlayerPrefsStore.instance.setInt((int)xpBar.currentXp, "player_curr_exp");
                break;
        }
        // Each source raises its own request flag on ArenaControl; a source outside 1 to 4 raises
        // none.
        if(this.gainSource == 0x01){
            ArenaControl.instance.setEnemy0Requested(true);
        }else if(this.gainSource == 0x02){
            ArenaControl.instance.setEnemy1Requested(true);

        }else if(this.gainSource == 0x03){
            ArenaControl.instance.setEnemy2Requested(true);

        }else if(this.gainSource == 0x04){
            ArenaControl.instance.setAllyRequested(true);
        }
    }

    public final void showXPGainText(int xpGained, int gainSource){
        this.xpGained = xpGained;
        this.gainSource = gainSource;
        // Example: xpGained 15 shows "+15 XP".
        TextHelpers.setTextWithSuffix(ProtoUtil.concat("+", SharedHelpers.toInvariantString(xpGained)), " XP", xpText);
        // Stopping first makes the gain animation restart from the beginning if it is already
        // playing.
        xpGainAnimation.stop();
        xpGainAnimation.playByName("Arena - Ally Gain XP");
    }
}
