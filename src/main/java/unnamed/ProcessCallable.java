/*
 * Runs one of five jobs chosen by kind against the source object and returns the job's result from
 * call(). Kind 0 loads a player preferences XML file into a map of typed values. Kind 1 allocates
 * the next job scheduler id from the work database's key-value table. Kind 2 wraps a JavaScript
 * reply proxy, and the remaining kinds pass the source to helpers. Each case casts source, so the
 * kind fixes its type.
 */
package unnamed;

import android.util.Log;
import android.util.Xml;

import androidx.work.impl.WorkDatabase;

import dranonor.android.DranonorApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;

public final class ProcessCallable implements Callable {
    public final byte kind;
    public final Object source;

    public ProcessCallable(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        Object obj = this.source;
        switch (this.kind) {
            case 0: {
                // Reads the player prefs XML into a map, restoring the backup file first if one exists
                PlayerPrefsStore prefsStore = ((DranonorApp) obj).playerPrefs;
                if (prefsStore == null) {
                    CameraAccess.throwUninitialized("prefsStore");
                    throw null;
                }
                File prefsFile = (File) prefsStore.file;
                Map map = new LinkedHashMap<>();
                File backupFile = (File) prefsStore.backupFile;
                // A leftover backup file is taken as the good copy: the main file is deleted and
                // the backup is renamed over it before anything is read.
                if (backupFile.exists()) {
                    prefsFile.delete();
                    backupFile.renameTo(prefsFile);
                }
                // A missing file, or a path that is a directory, skips parsing and yields an empty
                // map.
                if (prefsFile.isFile()) {
                    Exception error;
                    try {
                        FileInputStream fileStream = new FileInputStream(prefsFile);
                        BufferedInputStream stream = new BufferedInputStream(fileStream, 8192);
                        try {
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setInput(stream, "UTF-8");
                            // Walks every parse event to the end of the document. Only start tags
                            // at depth 2, the direct children of the root element, become entries.
                            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                                if (eventType != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                                    continue;
                                }
                                String name = parser.getName();
                                String attributeValue = parser.getAttributeValue(null, "name");
                                if (attributeValue == null) {
                                    continue;
                                }
                                // The key is decoded for the map, while long and boolean
                                // elements are rebuilt with the raw attribute.
                                String key = PrefText.decode(attributeValue);
                                if (name == null) {
                                    continue;
                                }
                                String value = "";
                                // The switch on the name's hash code picks a candidate, and each
                                // case confirms it with equals, so a colliding name just
                                // continues.
                                switch (name.hashCode()) {
                                    case -891985903:
                                        if (name.equals("string")) {
                                            // A null text keeps the empty default, and the text is
                                            // decoded like the key before it is stored.
                                            String text = parser.nextText();
                                            if (text != null) {
                                                value = text;
                                            }
                                            map.put(key, PrefText.decode(value));
                                        }
                                        continue;
                                    case 104431:
                                        if (name.equals("int")) {
                                            String rawValue = parser.getAttributeValue(null, "value");
                                            if (rawValue != null) {
                                                // An int value that is missing or does not parse
                                                // leaves the key out of the map instead of storing a
                                                // default; floats below follow the same rule.
                                                Number number = IntParser.parseOrNull(10, rawValue);
                                                if (number != null) {
                                                    map.put(key, number.intValue());
                                                }
                                            }
                                        }
                                        continue;
                                    case 3327612:
                                        // long and boolean both break out of the switch to the
                                        // shared raw-element code below; every other case
                                        // continues to the next event.
                                        if (name.equals("long")) {
                                            break;
                                        }
                                        continue;
                                    case 64711720:
                                        if (!name.equals("boolean")) {
                                            continue;
                                        }
                                        break;
                                    case 97526364:
                                        if (name.equals("float")) {
                                            String rawValue = parser.getAttributeValue(null, "value");
                                            if (rawValue != null) {
                                                Number number = FloatParser.parseOrNull(rawValue);
                                                if (number != null) {
                                                    map.put(key, number.floatValue());
                                                }
                                            }
                                        }
                                        continue;
                                    default:
                                        continue;
                                }
                                // long and boolean entries are kept as their raw XML element
                                String rawValue = parser.getAttributeValue(null, "value");
                                if (rawValue != null) {
                                    value = rawValue;
                                }
                                // Example: a long element named k with value 5 is stored as the
                                // text <long name="k" value="..." />, with 5 passed through
                                // PrefText.encode; a missing value attribute gives an empty value
                                // in the text.
                                map.put(key, new RawPrefValue("<" + name + " name=\"" + attributeValue
                                        + "\" value=\"" + PrefText.encode(value) + "\" />"));
                            }
                        } catch (Throwable t) {
                            // A failure inside parsing closes the stream through closeFinally,
                            // passing it the throwable, and then rethrows to the outer catch.
                            Closeables.closeFinally(stream, t);
                            throw t;
                        }
                        stream.close();
                        return map;
                    } catch (Exception e) {
                        error = e;
                    }
                    // Entries parsed before the failure stay in the map returned below, so a
                    // corrupt file can yield a partial map.
                    Log.e("Dranonor", "Could not read PlayerPrefs: " + error);
                    try {
                        // Keep a copy of the file that could not be parsed
                        File unreadableFile = new File(prefsFile.getParentFile(), prefsFile.getName() + ".unreadable");
                        // The copy is made only once, so later failures leave the first saved copy
                        // untouched. Any error while copying is swallowed, so loading still
                        // returns.
                        if (!unreadableFile.exists()) {
                            FileCopy.copy(prefsFile, unreadableFile, 6);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return map;
            }
            case 1: {
                // Hands out the next job scheduler id and stores its successor
                MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter) obj;
                WorkDatabase workDatabase = (WorkDatabase) multiRoleAdapter.target;
                // The stored Long is narrowed to int, and a missing row counts as 0.
                Long storedId = ((KeyValueDao) workDatabase.s()).getLong("next_job_scheduler_id");
                int result = 0;
                int currentId = storedId != null ? (int) storedId.longValue() : 0;
                // The successor wraps to 0 after Integer.MAX_VALUE instead of overflowing.
                int nextId = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
                KeyValueDao dao = (KeyValueDao) workDatabase.s();
                StoredValue next = new StoredValue("next_job_scheduler_id", (long) nextId);
                // Example: stored 41 returns 41 and stores 42; no stored row returns 0 and stores
                // 1; stored Integer.MAX_VALUE returns it and stores 0.
                RoomCalls.execute(dao.database, false, true, new DaoAction(dao, next, (byte) 10));
                if (currentId >= 0 && currentId <= Integer.MAX_VALUE) {
                    result = currentId;
                } else {
                    KeyValueDao resetDao = (KeyValueDao) workDatabase.s();
                    StoredValue reset = new StoredValue("next_job_scheduler_id", 1L);
                    RoomCalls.execute(resetDao.database, false, true, new DaoAction(resetDao, reset, (byte) 10));
                }
                return Integer.valueOf(result);
            }
            case 2:
                return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) obj);
            // Kinds 3 and default pass the source straight to helpers and return their result
            // unchanged.
            case 3:
                return com.vungle.ads.internal.session.b.a((File) obj);
            default:
                return com.vungle.ads.internal.embeddedbrowser.n.a((Thunk) ((com.vungle.ads.internal.embeddedbrowser.j) obj));
        }
    }
}
