/*
 * Static display helpers: a clamped progress percentage, a minutes-and-seconds duration string,
 * and system UI visibility flags chosen by the running SDK level.
 */
package unnamed;

import android.view.View;

public abstract class DisplayUtils {


    public static int percentage(long current, long total) {
        // Clamped to 0..100 after truncation: 30 of 120 gives 25, 150 of 100 gives 100, and any
        // total of zero or less gives 0.
        return Math.min(Math.max(0, total > 0 ? (int) (((1.0 * current) / total) * 100) : 0), 100);
    }

    public static String formatDuration(long duration) {
        StringBuilder formattedString = new StringBuilder();

        // Duration is in milliseconds and minutes are not capped at an hour, so 4500000 ms gives
        // 75:00.
        long minutes = duration / (60 * 1000);
        long seconds = ((duration % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

        // Values below ten get a leading zero: 65000 ms gives minutes 1 and seconds 5, printed as
        // 01:05, and 0 ms gives 00:00.
        if (minutes >= 10) {
            formattedString.append(minutes);
        } else if (minutes > 0) {
            formattedString.append(0).append(minutes);
        } else {
            formattedString.append("00");
        }

        formattedString.append(":");

        if (seconds >= 10) {
            formattedString.append(seconds);
        } else if (seconds > 0) {
            formattedString.append(0).append(seconds);
        } else {
            formattedString.append("00");
        }

        return formattedString.toString();
    }
    
    public static final int sdkVersion =
            android.os.Build.VERSION.SDK_INT;


    /**
     * Shows the system UI for the given View, or hides it when showSystemUi is false
     */
    public static void setImmersive(View v, boolean showSystemUi) {
        if (v == null) {
            return;
        }

        if (showSystemUi) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            return;
        }

        // KitKat and later hide both bars with immersive mode and a stable layout; Jelly Bean
        // combines low profile with fullscreen; older levels only get low profile.
        if (sdkVersion >= android.os.Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        } else if (sdkVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        } else {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

}
