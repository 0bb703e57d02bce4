/*
 * Small static helpers that join strings, numbers and objects, feed the result into text
 * components, log calls or packets, and fetch translated text. Most start a StringBuilder from one
 * argument and append the rest, and the output order often differs from the parameter order. The
 * translate helpers get text from a translation or controller object and pass it through
 * SharedHelpers.toInvariantString. They throw NullPointerException when a required object is null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.MainController;
import dranonor.game.PacketCollection;
import dranonor.game.TranslationControl;

import com.applovin.mediation.MaxAdListener;
import com.applovin.shadow.okio.Path;

public abstract class StringUtils {
    /**
     * Shows text followed by text2; "HP: " and "12" display "HP: 12".
     */
    public static void setConcatenatedText(String text, String text2, TextMeshProUGUI component) {
        component.setText(text + text2);
    }

    /**
     * Appends the listener's string form to sb, then passes event and the builder's whole contents
     * to listener2's a method; sb keeps the appended text.
     */
    public static void logAdEvent(StringBuilder sb, MaxAdListener listener, com.applovin.impl.sdk.p listener2, String event) {
        sb.append(listener);
        listener2.a(event, sb.toString());
    }

    public static void appendWithLong(StringBuilder sb, String a, long b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * Adds the size that g.d computes for tag to three precomputed sizes a, b and c.
     */
    public static int computeTagSize(int tag, int a, int b, int c) {
        int size = com.google.protobuf.g.d(tag);
        return size + a + b + c;
    }

    /**
     * One step of a running hash: hash 1, size 31, value 2 gives (1 + 2) * 31 = 93.
     */
    public static int hashLong(int hash, int size, long value) {
        return (hash + Long.hashCode(value)) * size;
    }

    /**
     * Same step for a string; a null str throws NullPointerException.
     */
    public static int hashString(int hash, int size, String str) {
        return (hash + str.hashCode()) * size;
    }

    /**
     * Colors image, then returns the GameObject of gameObject's child found by name; the two steps
     * touch different objects.
     */
    public static GameObject findChildImage(Image image, Color color, GameObject gameObject, String name) {
        image.setColor(color);
        return gameObject.getTransform().find(name).getGameObject();
    }

    /**
     * Same as findChildImage, but colors a text component.
     */
    public static GameObject findChildText(TextMeshProUGUI textMesh, Color color, GameObject gameObject, String name) {
        textMesh.setColor(color);
        return gameObject.getTransform().find(name).getGameObject();
    }

    public static PacketCollection newPacketCollection(String key, String value) {
        PacketCollection packet = new PacketCollection();
        packet.putString(key, value);
        return packet;
    }

    /**
     * Builds a request and passes url to its wuh method before returning it.
     */
    public static com.bytedance.sdk.openadsdk.rek.wuh.ez createRequest(String url) {
        com.bytedance.sdk.openadsdk.rek.wuh.ez req = new com.bytedance.sdk.openadsdk.rek.wuh.ez();
        req.wuh(url);
        return req;
    }

    /**
     * Output order is b, a, then c: ('!', "x", "y") gives "xy!".
     */
    public static String concatWithChar(char c, String b, String a) {
        StringBuilder sb = new StringBuilder(b);
        sb.append(a);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Produces prefix, a, middle, b: (3, 5, "[", "/") gives "[3/5".
     */
    public static String concatIntsAndStrings(int a, int b, String prefix, String middle) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The int follows the text: (7, "Lv") gives "Lv7".
     */
    public static String concatIntAndString(int value, String text) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(value);
        return sb.toString();
    }

    /** A log message in its culture-invariant form. */
    public static String normalize(String message) {
        return SharedHelpers.toInvariantString(message);
    }

    /**
     * Delegates to concatIntAndTwoStrings: (2, "x", "y") gives "x2y".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return concatIntAndTwoStrings(value, prefix, suffix);
    }

    /** .NET string.IsNullOrWhiteSpace. */
    public static boolean isNullOrWhiteSpace(String s) {
        // Short-circuits so null never reaches trim; trim strips only characters up to U+0020, so
        // other Unicode spaces count as content.
        return s == null || s.trim().isEmpty();
    }

    public static void setText(String text, String text2, TextMeshProUGUI component) {
        setConcatenatedText(text, text2, component);
    }

    public static String concatIntAndTwoStrings(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder in place and returns its full contents, not just the added
     * part.
     */
    public static String appendIntAndString(int value, String text, StringBuilder sb) {
        sb.append(value);
        sb.append(text);
        return sb.toString();
    }

    public static String appendExceptionLabel(RecyclerView widget, StringBuilder sb) {
        // Returns the builder's whole contents, with the widget's exception label at the end.
        sb.append(widget.exceptionLabel());
        return sb.toString();
    }

    /**
     * Both controllers must be non-null, value checked first, or NullPointerException is thrown;
     * beyond that check neither is used, because the text comes from the static getLocalizedText.
     */
    public static String translateMainController(MainController value, MainController value2, String text, int mode) {
        if (value != null) {
            if (value2 != null) {
                String translated = MainController.getLocalizedText(mode, text, false);
                return SharedHelpers.toInvariantString(translated);
            }
            throw null;
        }
        throw null;
    }

    /**
     * A null control throws NullPointerException before any lookup.
     */
    public static String translate(TranslationControl value, String key) {
        if (value != null) {
            String translated = value.translate(key);
            return SharedHelpers.toInvariantString(translated);
        }
        throw null;
    }

    public static String translateFormatted(TranslationControl value, String a, String b, String c) {
        if (value != null) {
            String template = value.getTemplate(a);
            if (template != null) {
                // A null template throws NullPointerException; otherwise the template, b and c go
                // to SharedHelpers.replaceString before the invariant conversion.
                String formatted = SharedHelpers.replaceString(template, b, c);
                return SharedHelpers.toInvariantString(formatted);
            }
            throw null;
        }
        throw null;
    }

    /**
     * Text comes first, then the path's string form.
     */
    public static String concatPath(Path path, String text) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(path);
        return sb.toString();
    }

    public static String concatTwo(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        // Plain + concatenation, so a null argument appears as "null".
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Appends in place; ("x=", 1, ",y=", 2) on an empty builder gives "x=1,y=2".
     */
    public static String appendMixed(StringBuilder sb, String a, int b, String c, int d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.append(suffix);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        return sb.append(b);
    }

    /**
     * Unlike translate, sets the translated text with no invariant conversion; a null ctrl throws
     * NullPointerException.
     */
    public static void setTranslatedText(TranslationControl ctrl, String key, TextMeshProUGUI component) {
        if (ctrl != null) {
            String text = ctrl.translate(key);
            component.setText(text);
            return;
        }
        throw null;
    }
}
