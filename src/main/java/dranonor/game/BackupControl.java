package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;

import unnamed.FieldSerializer;

/**
 * Cloud backup of the player's prefs through the Play Games saved-game stand-in: the backup
 * screen's texts and the payload that is saved and loaded.
 */
public class BackupControl extends MonoBehaviour {
    public static BackupControl instance;

    /** What is saved: when, by which app version, and the prefs text. */
    public static class CloudSavePayload {
        public static FieldSerializer[] serializers = new FieldSerializer[0];
        public Object firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue;
    }

    public final ArrayList<CloudSavePayload> backups = new ArrayList<>();
    public GameObject panel;
    public Image backgroundImage, iconImage;
    public TextMeshProUGUI titleText, statusText, progressText, dateText, sizeText, countText, versionText, messageText;

    @Override
    public void onAwake() {
        instance = this;
    }
}
