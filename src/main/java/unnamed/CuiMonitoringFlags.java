/*
 * Defines the gads: flags for CUI monitoring: a session sample rate defaulting to 0.03, and four
 * boolean enable flags, one for the base and one each for versions 2 to 4, all true by default.
 */
package unnamed;

abstract public class CuiMonitoringFlags {
    public static final FlagValue CUI_SESSION_SAMPLE_RATE = new FlagValue("gads:cui_monitoring_session_sample_rate", Double.valueOf(0.03), 3);
    public static final FlagValue CUI_MONITORING_ENABLED = FlagValue.ofBoolean("gads:cui_monitoring_enabled", true);
    public static final FlagValue CUI_MONITORING_V2_ENABLED = FlagValue.ofBoolean("gads:cui_monitoring_v2_enabled", true);
    public static final FlagValue CUI_MONITORING_V3_ENABLED = FlagValue.ofBoolean("gads:cui_monitoring_v3_enabled", true);
    public static final FlagValue CUI_MONITORING_V4_ENABLED = FlagValue.ofBoolean("gads:cui_monitoring_v4_enabled", true);
}
