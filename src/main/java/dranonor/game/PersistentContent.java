/*
 * Keeps two small sprite caches and an Android Wi-Fi multicast lock, all reached by name through
 * callMethod. Base-animal sprites sit in an insertion-ordered list that is cut back whenever a
 * third entry arrives. Shiny-hunter result pairs sit in a list kept newest first, and a lookup
 * moves its hit to the front. Evicted sprites and their textures are handed to
 * GameLoop.queueForDestroy rather than freed at once. Several paths read shared state from
 * MainController.instance, which must be set by then. The multicast lock is built through
 * reflection from the current Unity activity and is only acquired on Android.
 */
package dranonor.game;

import dranonor.engine.AndroidJavaException;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.Texture2D;

import unnamed.AnimalDataEntry;
import unnamed.Combatant;
import unnamed.DebugLogHolder;
import unnamed.EqualityUtil;
import unnamed.ExceptionHelper;
import unnamed.GameLoop;
import unnamed.LogDispatch;
import unnamed.LogLevel;
import unnamed.LogListener;
import unnamed.ModCountArrayList;
import unnamed.ObjectKey;
import unnamed.ProtoUtil;
import unnamed.Reflect;
import unnamed.RuntimePlatform;
import unnamed.SharedHelpers;
import unnamed.Unit;

public class PersistentContent extends MonoBehaviour {
    public static PersistentContent instance;

    public static final Combatant[] fieldDescriptors = new Combatant[] {

    };

    @Override
    public final Combatant[] getFieldBindings() {
        return fieldDescriptors;
    }

    /**
     * Wrapper around the Java lock object; null until TryGetMulticastLock gets as far as creating
     * one, which happens only on Android.
     */
    public ObjectKey multicastLock;
    /**
     * One cache entry: an animal name and its sprite. Duplicate names are not checked for on add.
     */
    public static final class cached_base_animal_full_sprite {
        public String animal;
        public Sprite sprite;
    }

    /**
     * Base-animal entries in insertion order; AddBaseAnimalFullSpriteToCache trims it.
     */
    public final ModCountArrayList<cached_base_animal_full_sprite> baseAnimalSprites = new ModCountArrayList<>();

    /**
     * Shiny-hunter pairs, front first; matching ignores the order of the two animals.
     */
    public final ModCountArrayList<AnimalImageStatsPair> shinyHunterPairs = new ModCountArrayList<>();

    @Override
    public final Object callMethod(String method, Object[] args) {
        Object u = Unit.INSTANCE;

        // Each case checks argument count and, where given, type, with null allowed for strings
        // and sprites; a mismatch breaks out to EMPTY_RESULT. "Init" and
        // "DestroyResultSpriteIfNecessary" accept the call and do nothing.
        switch (method) {
            case "Init": {
                if (args.length == 0) {
                    return u;
                }
                break;
            }
            case "TryGetMulticastLock": {
                if (args.length == 0) {
                    this.TryGetMulticastLock();
                    return u;
                }
                break;
            }
            case "ReleaseMulticastLock": {
                if (args.length == 0) {
                    this.ReleaseMulticastLock();
                    return u;
                }
                break;
            }
            case "DestroyResultSpriteIfNecessary": {
                if (args.length == 0) {
                    return u;
                }
                break;
            }
            case "TryCacheForShinyHunters": {
                if (args.length == 0) {
                    this.TryCacheForShinyHunters();
                    return u;
                }
                break;
            }
            case "AddBaseAnimalFullSpriteToCache": {
                if (args.length == 2 && (args[0] == null || args[0] instanceof String) && (args[1] == null || args[1] instanceof Sprite)) {
                    this.AddBaseAnimalFullSpriteToCache((String) args[0], (Sprite) args[1]);
                    return u;
                }
                break;
            }
            case "ContainsBaseAnimalFullSprite": {
                if (args.length == 1 && (args[0] == null || args[0] instanceof String)) {
                    return ContainsBaseAnimalFullSprite((String) args[0]);
                }
                break;
            }
            case "GetBaseAnimalFullSprite": {
                if (args.length == 1 && (args[0] == null || args[0] instanceof String)) {
                    return GetBaseAnimalFullSprite((String) args[0]);
                }
                break;
            }
            case "GetFromShinyHunterCache": {
                if (args.length == 2 && (args[0] == null || args[0] instanceof String) && (args[1] == null || args[1] instanceof String)) {
                    return GetFromShinyHunterCache((String) args[0], (String) args[1]);
                }
                break;
            }
        }

        return EMPTY_RESULT;
    }

    public final void AddBaseAnimalFullSpriteToCache (String animal, Sprite sprite) {
        cached_base_animal_full_sprite to_add = new cached_base_animal_full_sprite();
        to_add.animal = animal;
        to_add.sprite = sprite;

        baseAnimalSprites.add(to_add);

        // Only adding a third entry triggers eviction, so the list holds at most two after a
        // successful add.
        if (baseAnimalSprites.size() > 2) {
            int index_of_sprite = 0;

            MainController t = MainController.instance;

            // By default the oldest entry goes. While picking a mom, the first entry whose animal
            // is not the selected one goes instead: with [cat, dog, fox] and cat selected, dog is
            // removed, leaving [cat, fox]. If every entry matches, index 0 stays the choice.
            if (t.breederState == MainController.breeder_state_t.pick_a_mom) {
                for(int i = 0; i < baseAnimalSprites.size(); i++) {
                    String trying_animal = baseAnimalSprites.get(i).animal;

                    t = MainController.instance;

                    if (!EqualityUtil.areEqual(trying_animal, t.selectedAnimal)) {
                        index_of_sprite = i;
                        break;
                    }
                }
            }

            try {
                cached_base_animal_full_sprite sprite_to_dispose = baseAnimalSprites.get(index_of_sprite);

                cached_base_animal_full_sprite to_destroy_later = new cached_base_animal_full_sprite();
                to_destroy_later.animal = sprite_to_dispose.animal;
                to_destroy_later.sprite = sprite_to_dispose.sprite;

                Texture2D texture_in_pair = to_destroy_later.sprite.texture;

                // Sprite and texture are queued for destruction before the entry leaves the list.
                // If any step throws, such as on a null sprite, the error is logged and the entry
                // stays, so the list can keep more than two items.
                GameLoop.queueForDestroy(to_destroy_later.sprite);
                GameLoop.queueForDestroy(texture_in_pair);

                baseAnimalSprites.remove(index_of_sprite);
            } catch (Exception e) {
                ErrorLogger.Companion.addLog(e.toString());

                return;
            }
        }
    }

    public final boolean ContainsBaseAnimalFullSprite(String animal) {
        // Enumeration fails if the list changes while it is being walked
        int modCount = baseAnimalSprites.getTotalModCount();
        int i = 0;

        // Returns true on the first entry whose name matches, false once the index reaches the
        // end.
        while (baseAnimalSprites.getTotalModCount() == modCount) {
            if (i >= baseAnimalSprites.size()) {
                return false;
            }

            if (EqualityUtil.areEqual(baseAnimalSprites.get(i).animal, animal)) {
                return true;
            }

            i++;
        }

        ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
        return false;
    }

    public final Sprite GetBaseAnimalFullSprite(String animal) {
        int modCount = baseAnimalSprites.getTotalModCount();
        int i = 0;

        while (baseAnimalSprites.getTotalModCount() == modCount) {
            if (i >= baseAnimalSprites.size()) {
                return null;
            }

            cached_base_animal_full_sprite pair = baseAnimalSprites.get(i);

            // Returns the first match's sprite; null means either no match or a match whose sprite
            // is null.
            if (EqualityUtil.areEqual(pair.animal, animal)) {
                return pair.sprite;
            }

            i++;
        }

        ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
        return null;
    }

    public final AnimalImageStatsPair GetFromShinyHunterCache(String animal_a, String animal_b) {
        int index = -1;

        for (int i = 0; i < shinyHunterPairs.size(); i++) {
            AnimalImageStatsPair pair = (AnimalImageStatsPair)shinyHunterPairs.get(i);
            AnimalDataEntry stats = pair.stats;

            // A pair matches in either order: asking for (cat, dog) finds stats stored as (dog,
            // cat).
            if ((EqualityUtil.areEqual(stats.get("animal_a"), animal_a) && EqualityUtil.areEqual(stats.get("animal_b"), animal_b)) ||
                (EqualityUtil.areEqual(stats.get("animal_b"), animal_a) && EqualityUtil.areEqual(stats.get("animal_a"), animal_b))) {
                index = i;
                break;
            }
        }

        // A hit is moved to the front: with [P0, P1] and P1 matching, the list becomes [P1, P0]. A
        // miss returns null and leaves the order alone.
        if (index != -1) {
            AnimalImageStatsPair to_return = (AnimalImageStatsPair) shinyHunterPairs.get(index);
            shinyHunterPairs.remove(index);
            shinyHunterPairs.add(0, to_return);

            return to_return;
        }

        return null;
    }

    public final void beginSession() { TryGetMulticastLock(); }

    public final void endSession() { ReleaseMulticastLock(); }

    public final void TryGetMulticastLock () {
        if (DebugLogHolder.platform != RuntimePlatform.Android) {
            return;
        }

        try {
            // A lock that already exists and is held is kept as is; otherwise a fresh lock
            // replaces the field.
            if (multicastLock != null && ((Boolean) Reflect.wrapValue(Boolean.class, Reflect.callMethod(multicastLock.targetClass, multicastLock.target, "isHeld", new Object[0])))) {
                return;
            }

            // Lock creation chain: the current activity from UnityPlayer, its wifi system service,
            // then a named multicast lock from that service.
            ObjectKey activity = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.findField(Reflect.findClass("com.unity3d.player.UnityPlayer"), "currentActivity").get(null));
            ObjectKey wifi_manager = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(activity.targetClass, activity.target, "getSystemService", new Object[] {"wifi"}));
            multicastLock = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(wifi_manager.targetClass, wifi_manager.target, "createMulticastLock", new Object[] {"DranonorMulticastLock"}));
            // Not reference-counted, so one release frees the lock however many times it was
            // acquired.
            multicastLock.invokeMethod("setReferenceCounted", Boolean.FALSE);
            multicastLock.invokeMethod("acquire");
        } catch (AndroidJavaException e) {
            ErrorLogger.Companion.addLog("MulticastLock Java error: " + SharedHelpers.toInvariantString(e));
        } catch (Exception e) {
            ErrorLogger.Companion.addLog("MulticastLock error: " + SharedHelpers.toInvariantString(e));
        }
    }

    public final void ReleaseMulticastLock () {
        if (multicastLock == null) {
            return;
        }

        try {
            // Releases only a held lock and keeps the reference, so a later TryGetMulticastLock
            // finds it unheld and creates a new one.
            boolean held = (Boolean) Reflect.wrapValue(Boolean.class, Reflect.callMethod(multicastLock.targetClass, multicastLock.target, "isHeld", new Object[0]));

            if (held) {
                multicastLock.invokeMethod("release");
            }
        } catch (Exception e) {
            ErrorLogger.Companion.addLog("MulticastLock release error: " + SharedHelpers.toInvariantString(e));
        }
    }

    public final void TryCacheForShinyHunters() {
        MainController t = MainController.instance;

        // Golden, iridescent and diamond results are never cached; the Shiny value must be a
        // String.
        if (t.resultStats.containsKey("Shiny")) {
            String shiny = (String) MainController.instance.resultStats.get("Shiny");

            if ("golden".equals(shiny) || "iridescent".equals(shiny) || "diamond".equals(shiny)) {
                return;
            }
        }

        // Walks the cache for an entry with the same two animals as the current result, in either
        // order, and stops without adding if one exists.
        int modCount = shinyHunterPairs.getTotalModCount();
        int i = 0;

        while (true) {
            if (shinyHunterPairs.getTotalModCount() != modCount) {
                ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
                return;
            }

            if (i >= shinyHunterPairs.size()) {
                break;
            }

            AnimalImageStatsPair pair = (AnimalImageStatsPair) shinyHunterPairs.get(i);
            AnimalDataEntry stats = pair.stats;

            t = MainController.instance;

            if ((EqualityUtil.areEqual(stats.get("animal_a"), t.resultStats.get("animal_a")) && EqualityUtil.areEqual(stats.get("animal_b"), t.resultStats.get("animal_b"))) ||
                (EqualityUtil.areEqual(stats.get("animal_b"), t.resultStats.get("animal_a")) && EqualityUtil.areEqual(stats.get("animal_a"), t.resultStats.get("animal_b")))) {

                String text = SharedHelpers.toInvariantString("don't cache: already exists in cache!");

                // Each log message goes to LogDispatch.handler and, when one is set, also to
                // DebugLogHolder.logListener.
                LogDispatch.handler.invoke(LogLevel.Log, text);
                LogListener listener = DebugLogHolder.logListener;
                if (listener != null) {
                    listener.onLog(text, "", LogLevel.Log);
                }

                return;
            }

            i++;
        }

        // The new pair holds the current result sprite, stats and image bytes, and goes to the
        // front.
        AnimalImageStatsPair pair_to_cache = new AnimalImageStatsPair(MainController.instance.resultSprite, MainController.instance.resultStats, MainController.instance.resultImageBytes, -1);
        shinyHunterPairs.add(0, pair_to_cache);

        String text = ProtoUtil.concat("added. cache size now ", SharedHelpers.toInvariantString(shinyHunterPairs.size()));

        LogDispatch.handler.invoke(LogLevel.Log, text);
        LogListener listener = DebugLogHolder.logListener;
        if (listener != null) {
            listener.onLog(text, "", LogLevel.Log);
        }

        // Index 1 is the pair that was at the front before this insert, so a list that held one
        // pair still holds one: the newest.
        if (shinyHunterPairs.size() > 1) {
            AnimalImageStatsPair old_pair = (AnimalImageStatsPair) shinyHunterPairs.get(1);
            Sprite sprite_to_dispose = old_pair.sprite;

            // When isNullOrFalseValue rejects the sprite nothing is queued, but the pair is still
            // removed below; a failure while queueing is logged and the removal still happens.
            if (!SharedHelpers.isNullOrFalseValue(sprite_to_dispose)) {
                try {
                    Texture2D texture_in_pair = sprite_to_dispose.texture;

                    GameLoop.queueForDestroy(sprite_to_dispose);
                    GameLoop.queueForDestroy(texture_in_pair);
                } catch (Exception e) {
                    ErrorLogger.Companion.addLog(e.toString());
                }
            }

            shinyHunterPairs.remove(1);

            text = ProtoUtil.concat("trimmed one from cache. cache size now ", SharedHelpers.toInvariantString(shinyHunterPairs.size()));

            LogDispatch.handler.invoke(LogLevel.Log, text);
            LogListener trimListener = DebugLogHolder.logListener;
            if (trimListener != null) {
                trimListener.onLog(text, "", LogLevel.Log);
            }
        }
    }
}
