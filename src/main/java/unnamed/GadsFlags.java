/*
 * Static flag values with keys and defaults, built when the class is first used. ofBoolean gives
 * kind 1 and ofLong kind 2, the Double default uses 3, and the string defaults use 4, which
 * getValue reads as strings.
 */
package unnamed;

public abstract class GadsFlags {
  public static final FlagValue dynamiteSampleRate = FlagValue.ofLong(10000L, "gads:dynamite_load:fail:sample_rate");
  public static final FlagValue reportDynamiteCrashInBackground = FlagValue.ofBoolean("gads:report_dynamite_crash_in_background_thread", false);
  public static final FlagValue trafficMultiplier = new FlagValue("gads:public_beta:traffic_multiplier", "1.0", 4);
  public static final FlagValue crashReportClassPrefix = new FlagValue("gads:sdk_crash_report_class_prefix", "com.google.", 4);
  public static final FlagValue crashReportFullStacktrace = FlagValue.ofBoolean("gads:sdk_crash_report_full_stacktrace", false);
  public static final FlagValue trappedExceptionSampleRate = new FlagValue("gads:trapped_exception_sample_rate", 0.01D, 3);
}
