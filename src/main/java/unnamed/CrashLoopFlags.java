/*
 * Declares crash-loop settings as flag values, each with a string key and a default. Every boolean
 * flag defaults to false, and both count flags default to -1.
 */
package unnamed;

public abstract class CrashLoopFlags {
   public static final FlagValue alwaysEnableCrashLoopCounter = FlagValue.ofBoolean("gads:always_enable_crash_loop_counter_v3:enabled", false);
   public static final FlagValue crashLoopStatsSignal = FlagValue.ofBoolean("gads:crash_loop_stats_signal_v3:enabled", false);
   public static final FlagValue crashWithoutFlagWriteCount = FlagValue.ofBoolean("gads:crash_without_flag_write_count_v3:enabled", false);
   /**
    * ofLong takes the default first and the key second, the reverse of ofBoolean's order.
    */
   public static final FlagValue crashWithoutWriteResetCount = FlagValue.ofLong(-1L, "gads:crash_without_write_reset_v3:count");
   public static final FlagValue initWithoutFlagWriteCount = FlagValue.ofBoolean("gads:init_without_flag_write_count_v3:enabled", false);
   public static final FlagValue initWithoutWriteResetCount = FlagValue.ofLong(-1L, "gads:init_without_write_reset_v3:count");
   public static final FlagValue resetAppSettings = FlagValue.ofBoolean("gads:reset_app_settings_v3:enabled", false);
   public static final FlagValue resetCountsOnFailureService = FlagValue.ofBoolean("gads:reset_counts_on_failure_service_v3:enabled", false);
   public static final FlagValue resetCountsOnLocalFlagSave = FlagValue.ofBoolean("gads:reset_counts_on_local_flag_save_v3:enabled", false);
   public static final FlagValue resetCountsOnSuccessfulService = FlagValue.ofBoolean("gads:reset_counts_on_successful_service_v3:enabled", false);
}
