/*
 * Formats an event identifier as dot-separated parts: name, version, timestamp, then an optional
 * suffix and an optional experiment id.
 */
package unnamed;

import android.text.TextUtils;

public final class LogEventId {
    public final String name;
    public final String suffix;
    /**
     * version and timestamp are mutable, so toString reflects their values at the moment it is
     * called.
     */
    public int version;
    public long timestamp;
    public final Integer experimentId;

    public LogEventId(final String name, final String suffix, final int version, final long timestamp, final Integer experimentId) {
        this.name = name;
        this.suffix = suffix;
        this.version = version;
        this.timestamp = timestamp;
        this.experimentId = experimentId;
    }

    @Override
    public final String toString() {
        final int version = this.version;
        final long timestamp = this.timestamp;
        final String name = this.name;
        final String nameText = String.valueOf(name);
        final String versionText = String.valueOf(version);
        // The base form is name.version.timestamp: name "ad", version 3 and timestamp 1700 give
        // "ad.3.1700", and a null name prints as "null".
        String result = new StringBuilder(nameText.length() + 1 + versionText.length() + 1 + String.valueOf(timestamp).length()).append(name).append(".").append(version).append(".").append(timestamp).toString();
        final String suffix = this.suffix;
        // A null or empty suffix adds nothing; suffix "x" turns the example into "ad.3.1700.x".
        if (!TextUtils.isEmpty(suffix)) {
            result = BuilderUtil.appendAndBuild(new StringBuilder(result.length() + 1 + String.valueOf(suffix).length()), result, ".", suffix);
        }
        // The experiment id is appended only while the appendExperimentId flag is on and the id is
        // non-null, so 42 would give "ad.3.1700.x.42".
        if ((Boolean) AdConfig2.instance.flagStore.get(AdFlags.appendExperimentId)) {
            Integer experimentId = this.experimentId;
            if (experimentId != null) {
                if (!TextUtils.isEmpty(experimentId.toString())) {
                    return new StringBuilder(result.length() + 1 + String.valueOf(experimentId.toString()).length()).append(result).append(".").append(experimentId.toString()).toString();
                }
            }
        }
        return result;
    }
}
