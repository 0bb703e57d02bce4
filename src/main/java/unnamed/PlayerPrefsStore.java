/*
 * Holds the prefs in an insertion-ordered map behind one class-wide lock. The static getters and
 * setters act on whichever store was constructed last. A setter marks the store dirty only when
 * the value really changes, and save rewrites the whole file only when it is dirty. A store made
 * without a folder works in memory and never writes. Getters are type-strict: a value stored as
 * another type yields the default.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unity's PlayerPrefs: key/value pairs kept in memory and saved as the SharedPreferences XML file
 * {@code <pkg>.v2.playerprefs.xml} (keys and strings URL-encoded), so saves of the Unity build stay
 * readable. The file is read at start-up by ProcessCallable kind 0 and handed in with
 * {@link #install}. The static calls work on the current store.
 */
public final class PlayerPrefsStore {
    /** The store the static calls use: the app's store once created, else an in-memory one. */
    private static PlayerPrefsStore current;
    /** Instance-style access for callers that write {@code PlayerPrefsStore.instance.setInt(...)}. */
    public static final Access instance = new Access();
    public static final Access INSTANCE = instance;

    public final File file;
    public final File backupFile;
    /**
     * Insertion order is kept, so the saved file lists keys in the order they were first set.
     */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    /**
     * Set by any change and cleared only by a successful save; install leaves it untouched.
     */
    private boolean dirty;

    public PlayerPrefsStore(File dir, String name) {
        // Each construction replaces the store the static calls use. With a null dir both file
        // fields are null, so this store is never written.
        this.file = dir != null ? new File(dir, name + ".xml") : null;
        this.backupFile = dir != null ? new File(dir, name + ".xml.bak") : null;
        synchronized (PlayerPrefsStore.class) {
            current = this;
        }
    }

    private static PlayerPrefsStore store() {
        synchronized (PlayerPrefsStore.class) {
            // Made lazily so prefs work before the app's store exists. A store constructed later
            // replaces this one, and values set here are not carried over.
            if (current == null) {
                current = new PlayerPrefsStore(null, null);
            }
            return current;
        }
    }

    /** Puts the values read from the file (ProcessCallable kind 0) under any set since. */
    public static void install(Map<?, ?> loaded) {
        if (loaded == null) {
            return;
        }
        PlayerPrefsStore store = store();
        synchronized (PlayerPrefsStore.class) {
            // Loaded keys go in first, then values set since start overwrite them. Loaded {a=1,
            // b=2} with current {b=5, c=3} gives {a=1, b=5, c=3}.
            LinkedHashMap<String, Object> merged = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : loaded.entrySet()) {
                merged.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            merged.putAll(store.values);
            store.values.clear();
            store.values.putAll(merged);
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        Object value;
        synchronized (PlayerPrefsStore.class) {
            value = store().values.get(key);
        }
        // Only an Integer counts: after setFloat(1.5f, "k"), getInt("k", 7) returns 7.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defaultValue;
    }

    public static void setInt(int value, String key) {
        put(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        Object value;
        synchronized (PlayerPrefsStore.class) {
            value = store().values.get(key);
        }
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public static void setFloat(float value, String key) {
        put(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        Object value;
        synchronized (PlayerPrefsStore.class) {
            value = store().values.get(key);
        }
        return value instanceof String ? (String) value : defaultValue;
    }

    public static String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        put(key, value != null ? value : "");
    }

    /** A copy of all prefs (for the cloud backup). */
    public static LinkedHashMap<String, Object> all() {
        synchronized (PlayerPrefsStore.class) {
            return new LinkedHashMap<>(store().values);
        }
    }

    public static boolean hasKey(String key) {
        synchronized (PlayerPrefsStore.class) {
            return store().values.containsKey(key);
        }
    }

    public static void remove(String key) {
        synchronized (PlayerPrefsStore.class) {
            PlayerPrefsStore store = store();
            // The store is marked dirty only when remove returns a value, that is, when the key
            // was present.
            if (store.values.remove(key) != null) {
                store.dirty = true;
            }
        }
    }

    public static void deleteAll() {
        synchronized (PlayerPrefsStore.class) {
            PlayerPrefsStore store = store();
            // Always marks the store dirty, so the next save rewrites the file even if it was
            // already empty.
            store.values.clear();
            store.dirty = true;
        }
    }

    private static void put(String key, Object value) {
        synchronized (PlayerPrefsStore.class) {
            PlayerPrefsStore store = store();
            Object old = store.values.put(key, value);
            // value is never null here, because setters box primitives and setString replaces
            // null. Setting 3 over an existing 3 leaves dirty as it was.
            if (!value.equals(old)) {
                store.dirty = true;
            }
        }
    }

    /**
     * Writes the file if anything changed since the last save. As SharedPreferences does, the old
     * file is kept as {@code .bak} during the write, so an interrupted write is recovered at the
     * next start.
     */
    public static void save() {
        PlayerPrefsStore store = store();
        synchronized (PlayerPrefsStore.class) {
            // Nothing is written when nothing changed since the last save, or when the store has
            // no file.
            if (!store.dirty || store.file == null) {
                return;
            }
            File file = store.file;
            File backup = store.backupFile;
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                // With no backup yet, the current file becomes the backup. If a backup already
                // exists, it is the last good copy, so the current, possibly partial file is
                // deleted instead.
                if (file.exists()) {
                    if (!backup.exists()) {
                        if (!file.renameTo(backup)) {
                            // If the backup cannot be made, the write is not attempted and dirty
                            // stays set.
                            throw new IOException("could not back up " + file);
                        }
                    } else {
                        file.delete();
                    }
                }
                try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                    out.write(store.toXml());
                }
                // The backup is removed only after the new file has been fully written and closed.
                backup.delete();
                store.dirty = false;
            } catch (IOException e) {
                // The failure is only logged; dirty stays set, so the next save tries again.
                Log.e("Dranonor", "Could not save PlayerPrefs: " + e);
            }
        }
    }

    private String toXml() {
        // Builds the SharedPreferences layout: one map element with one typed child element per
        // key.
        StringBuilder sb = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Keys are encoded first, then XML-escaped for use inside the name attribute.
            String name = escapeXml(PrefText.encode(entry.getKey()));
            Object value = entry.getValue();
            if (value instanceof RawPrefValue) {
                sb.append("    ").append(((RawPrefValue) value).xml).append('\n');
            } else if (value instanceof Integer) {
                sb.append("    <int name=\"").append(name).append("\" value=\"").append(value).append("\" />\n");
            } else if (value instanceof Float) {
                sb.append("    <float name=\"").append(name).append("\" value=\"").append(value).append("\" />\n");
            } else {
                // Any value that is not a RawPrefValue, Integer or Float is written as a string of
                // its String.valueOf text.
                sb.append("    <string name=\"").append(name).append("\">")
                        .append(escapeXml(PrefText.encode(String.valueOf(value)))).append("</string>\n");
            }
        }
        return sb.append("</map>\n").toString();
    }

    private static String escapeXml(String s) {
        // The ampersand is replaced first, so the entities added after it are not escaped twice.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Instance-style access to the static calls. */
    public static final class Access {
        /**
         * Each method forwards to the static call of the same name, so every Access object works
         * on the one current store.
         */
        public void setInt(int value, String key) {
            PlayerPrefsStore.setInt(value, key);
        }

        public int getInt(String key) {
            return PlayerPrefsStore.getInt(key);
        }

        public void setString(String key, String value) {
            PlayerPrefsStore.setString(key, value);
        }

        public String getString(String key) {
            return PlayerPrefsStore.getString(key);
        }

        public String getStringOrDefault(String key, String defaultValue) {
            return PlayerPrefsStore.getString(key, defaultValue);
        }

        public boolean hasKey(String key) {
            return PlayerPrefsStore.hasKey(key);
        }

        public void save() {
            PlayerPrefsStore.save();
        }
    }
}
