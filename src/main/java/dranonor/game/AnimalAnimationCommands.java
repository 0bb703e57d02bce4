/*
 * animateStars hides every given star object, sets the rarity name from the star count, and starts
 * a coroutine. That coroutine re-enables one star per step, waits 0.15 s between steps and runs
 * onDone after the last. clearStars destroys the objects remembered from the last animateStars,
 * and sparkleColor picks the colour for a star count.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.Iterator;
import java.util.List;

import unnamed.Color;
import unnamed.FieldInfo;

/**
 * Animates a result's rarity: the star objects appear one after another and the stars text and
 * sparkle colour follow the star count.
 */
public class AnimalAnimationCommands extends MonoBehaviour {
    /** Field bindings of the scene fields. */
    public static FieldInfo[] N = new FieldInfo[0];
    public static FieldInfo[] propertyDescriptors = N;

    /** Rarity names by star count (1 to 7 stars). */
    public static final String[] RARITY_NAMES = {"Common", "Rare", "Ultra Rare", "Legendary", "Mythical", "Divine", "Supreme"};

    public Color commonColor, ultraRareSparkleColor, legendarySparkleColor, mythicalSparkleColor, divineSparkleColor, supremeSparkleColor;
    public Color u, v, w, x, y;
    public float l;
    public Component imageHolder;
    public GameObject starPrefab;
    public GameObject starsBackground;
    public GameObject resultObject;
    public TextMeshProUGUI starsText;
    public boolean bgWhite;
    public boolean resultPending;
    public boolean showResultOnReceived;
    public float currentOffset;
    public List<GameObject> instantiatedStars;

    /** The stars object (its background) that delayedDestroyStars hides. */
    public final GameObject getStars() { return starsBackground; }

    /** Destroys the stars animateStars showed. */
    public final void clearStars() {
        // Destroys the stars and forgets the list, so a second call does nothing.
        if (instantiatedStars != null) for (GameObject star : instantiatedStars) unnamed.GameLoop.destroy(star);
        instantiatedStars = null;
    }

    /** Name of a star count's rarity (the last one for more stars, the first for fewer). */
    public static String getRarityName(int stars) {
        // Clamps the count to 1..7, then shifts it to an index: 0 or fewer stars give "Common", 4
        // gives "Legendary" and 9 gives "Supreme".
        int i = Math.max(1, Math.min(stars, RARITY_NAMES.length)) - 1;
        return RARITY_NAMES[i];
    }

    /** Sparkle colour of a star count. */
    public final Color sparkleColor(int stars) {
        // Uses the same clamp as getRarityName; one and two stars share commonColor, so a distinct
        // sparkle starts at three stars.
        switch (Math.max(1, Math.min(stars, 7))) {
            case 1: case 2: return commonColor;
            case 3: return ultraRareSparkleColor;
            case 4: return legendarySparkleColor;
            case 5: return mythicalSparkleColor;
            case 6: return divineSparkleColor;
            default: return supremeSparkleColor;
        }
    }

    /** Shows the stars one by one (0.15 s apart), then runs onDone if given. */
    public final void animateStars(List<GameObject> stars, Runnable onDone) {
        // The list is kept so clearStars can later destroy these same objects.
        instantiatedStars = stars;
        for (GameObject s : stars) s.setActive(false);
        // The rarity text comes from the list size, so a list of seven stars shows "Supreme".
        if (starsText != null) starsText.setText(getRarityName(stars.size()));
        startCoroutine(starsRoutine(stars, onDone));
    }

    private Iterator starsRoutine(List<GameObject> stars, Runnable onDone) {
        return new Iterator() {
            int i;
            boolean done;
            public boolean hasNext() { return !done; }
            public Object next() {
                // Each step activates one star and yields a 0.15 s wait; with three stars, onDone
                // runs after three waits, about 0.45 s.
                if (i < stars.size()) {
                    stars.get(i++).setActive(true);
                    return new unnamed.WaitForSeconds(0.15f);
                }
                // The final step runs onDone once and returns null, after which hasNext is false
                // and the routine ends.
                done = true;
                if (onDone != null) onDone.run();
                return null;
            }
        };
    }
}
