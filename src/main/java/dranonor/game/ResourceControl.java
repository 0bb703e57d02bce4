/*
 * Loads game assets by building fixed paths under Assets/ and requesting them from AssetLoader,
 * then hands the asset to its user or logs a "could not load" line with the current time. Button
 * graphics go to the matching BreedButton among the scroll region's instantiated nibs. Reward
 * icons and music go straight to the given Image or AudioSource, and sound clips are returned to
 * the caller. Text files come back split into lines, with a success flag written to the caller's
 * handler. Every loader is static, so none needs a component instance.
 */
package dranonor.game;

import dranonor.engine.AudioClip;
import dranonor.engine.AudioSource;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.TextAsset;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import unnamed.ActionCallback;
import unnamed.Asset;
import unnamed.AssetLoader;
import unnamed.AssetPlatform;
import unnamed.CameraAccess;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.DebugLogHolder;
import unnamed.FieldInfo;
import unnamed.Unit;
import unnamed.FieldWriter;
import unnamed.LogLevel;
import unnamed.ModCountArrayList;
import unnamed.ParseHandlers;
import unnamed.ProtoUtil;
import unnamed.TwoArgFunction;
import unnamed.SharedHelpers;
import unnamed.Time;

public class ResourceControl extends MonoBehaviour {
    public static ResourceControl instance;
    public static boolean initialized;
    /**
     * Exposed to the editor through the "null_image" binding below.
     */
    public Image nullImage;
    /**
     * The name serves both as the file name and as the BreedButton animalName to match.
     */
    public static void loadButtonGraphic(String buttonGraphic) {
        Sprite sprite = null;
        AssetPlatform platform = AssetLoader.platform;
        String join = ProtoUtil.concat("Assets/Images/ButtonGraphics/", buttonGraphic, ".png");
        Asset variable = AssetLoader.loadByPath(ClassRefs.of(Sprite.class), join);
        // A missing asset, or one of another type, leaves sprite null and takes the logging
        // branch.
        if (variable instanceof Sprite) {
            sprite = (Sprite)variable;
        }
        Sprite ref = sprite;
        if (ref != null) {
            try {
                MainController halo = MainController.instance;
                halo.getClass();
                ScrollRegion halo1 = halo.scrollRegion;
                halo1.getClass();
                // Walks every dynamically instantiated nib of the main controller's scroll region.
                AbstractCollection collection = halo1.instantiatedDynamicNibs;
                collection.getClass();
                Iterator _iterator = collection.iterator();
                while (_iterator.hasNext()) {
                    GameObject obj = (GameObject)_iterator.next();
                    Component component = null;
                    obj.getClass();
                    ArrayList arrayList = obj.components;
                    // Takes the first BreedButton component found on the nib.
                    for (int i = 0; i < arrayList.size(); i++) {
                        Object obj2 = arrayList.get(i);
                        Component c2 = (Component)obj2;
                        if (c2 instanceof BreedButton) {
                            component = c2;
                            break;
                        }
                    }
                    BreedButton breedButton = (BreedButton)component;
                    // A nib without a BreedButton throws NullPointerException here. The catch
                    // below logs it through ErrorLogger, and the search ends.
                    breedButton.getClass();
                    String animalName = breedButton.animalName;
                    boolean equals = CameraAccess.stringEquals(animalName, buttonGraphic);
                    // Returns after the first match, so any later button with the same name keeps
                    // its current graphic.
                    if (equals) {
                        breedButton.setGraphicOnLoaded(ref, -1, -1, "");
                        return;
                    }
                }
                return;
            } catch (java.lang.Exception exception) {
                java.lang.Exception ex = exception;
                ErrorLogger errorLogger = ErrorLogger.instance;
                ErrorLogger.Companion.addLog(ex.toString());
            }
        } else {
            java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
            // The message goes to the log sink and, when a debug callback is registered, to that
            // callback too, both at LogLevel.Log.
            String aggregated = stringBuilder.append(Time.getTime()).append(" ... could not load (Assets/Images/ButtonGraphics/").append(buttonGraphic).append(".png)").toString();
            String ref2 = SharedHelpers.toInvariantString(aggregated);
            TwoArgFunction logWriter = ChainUtils.logSink;
            logWriter.invoke(LogLevel.Log, ref2);
            ActionCallback action = DebugLogHolder.callback;
            if (action != null) {
                LogLevel level = LogLevel.Log;
                action.call(ref2, "", level);
            }
        }
    }
    /**
     * Sets the sprite and activates the icon's GameObject. When reward_icon is null or false
     * according to isNullOrFalseValue, the loaded sprite is dropped without a log.
     */
    public static void loadRewardIcon(String imageName, Image reward_icon) {
        Sprite sprite = null;
        AssetPlatform platform = AssetLoader.platform;
        String join = ProtoUtil.concat("Assets/Images/RewardIcons/", imageName, ".png");
        Asset variable = AssetLoader.loadByPath(ClassRefs.of(Sprite.class), join);
        if (variable instanceof Sprite) {
            sprite = (Sprite)variable;
        }
        Sprite ref = sprite;
        if (ref != null) {
            boolean isNullOrFalse = SharedHelpers.isNullOrFalseValue(reward_icon);
            if (!isNullOrFalse) {
                reward_icon.getClass();
                reward_icon.setSprite(ref);
                GameObject gameObject = reward_icon.getGameObject();
                gameObject.setActive(true);
            }
        } else {
            java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
            stringBuilder.append(Time.getTime()).append(" ... could not load (Assets/Images/RewardIcons/").append(imageName).append(".png)");
            String ref2 = stringBuilder.toString();
            ChainUtils.logInfo(ref2);
        }
    }
    /** Instance form of loadTextLines. */
    public final ModCountArrayList loadLines(String fileName, ParseHandlers onComplete) { return loadTextLines(fileName, onComplete); }

    /**
     * Looks up Assets/TextFiles/ plus fileName exactly as given, with no extension added.
     * onComplete receives TRUE when the file loaded and FALSE otherwise, and the returned list is
     * never null.
     */
    public static ModCountArrayList loadTextLines(String fileName, ParseHandlers onComplete) {
        TextAsset textAsset = null;
        ModCountArrayList lines = null;
        AssetPlatform platform = AssetLoader.platform;
        String joinString = "Assets/TextFiles/".concat(fileName);
        Asset variable = AssetLoader.loadByPath(ClassRefs.of(TextAsset.class), joinString);
        if (variable instanceof TextAsset) {
            textAsset = (TextAsset)variable;
        }
        if (textAsset != null) {
            String string = textAsset.text;
            java.util.regex.Pattern pattern = Pattern.compile("\n|\r|\r\n");
            // A limit of -1 keeps trailing empty strings, so text ending with a line break yields
            // a final empty entry.
            String[] split = pattern.split(string, -1);
            // The split result is copied into a fresh array before being wrapped in the list.
            String[] _list = new String[split.length];
            for (int i = 0; i < _list.length; i++) {
                _list[i] = split[i];
            }
            Object obj = Boolean.TRUE;
            onComplete.set(obj);
            lines = new ModCountArrayList((Object[])_list);
        } else {
            Object obj = Boolean.FALSE;
            onComplete.set(obj);
            lines = new ModCountArrayList();
        }
        return lines;
    }
    /**
     * Returns null without logging when the clip is missing or is not an AudioClip, so callers
     * must check the result.
     */
    public static AudioClip loadSfxClip(String clipName) {
        AudioClip audioClip = null;
        AssetPlatform platform = AssetLoader.platform;
        String string = ProtoUtil.concat("Assets/BattleMode/Sfx/", clipName, ".mp3");
        Asset variable = AssetLoader.loadByPath(ClassRefs.of(AudioClip.class), string);
        if (variable instanceof AudioClip) {
            audioClip = (AudioClip)variable;
        }
        return audioClip;
    }
    /**
     * On success the clip replaces whatever musicSource held and plays at pitch 1. A null or false
     * source is skipped silently.
     */
    public static void loadMusic(String musicName, AudioSource musicSource) {
        AudioClip audioClip = null;
        AssetPlatform platform = AssetLoader.platform;
        String string = ProtoUtil.concat("Assets/Music/", musicName, ".mp3");
        Asset variable = AssetLoader.loadByPath(ClassRefs.of(AudioClip.class), string);
        if (variable instanceof AudioClip) {
            audioClip = (AudioClip)variable;
        }
        AudioClip ref = audioClip;
        if (ref == null) {
            java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
            stringBuilder.append(Time.getTime()).append(" ... could not load (Assets/Music/").append(musicName).append(".mp3)");
            String ref2 = stringBuilder.toString();
            ChainUtils.logInfo(ref2);
            return;
        }
        boolean isNullOrFalse = SharedHelpers.isNullOrFalseValue(musicSource);
        if (!isNullOrFalse) {
            musicSource.getClass();
            musicSource.setClip(ref);
            musicSource.setPitch(1.0f);
            musicSource.play();
        }
    }
    public static final FieldInfo[] effects = new FieldInfo[] { new FieldInfo("null_image", new ComponentTypeRef(ClassRefs.of(Image.class)), o -> ((ResourceControl) o).nullImage, (o, v) -> { ((ResourceControl) o).nullImage = (Image) v; return Unit.INSTANCE; }, (byte)2) };
    @Override
    public final FieldInfo[] getFieldBindings() {
        return effects;
    }

    /**
     * No method names are dispatched, so every call returns EMPTY_RESULT.
     */
    @Override
    public final Object callMethod(String methodName, Object[] args) {
        return MonoBehaviour.EMPTY_RESULT;
    }
}
