package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Handles display cutouts and the minimum stream volume for an Activity.
 */
public class DisplayCutoutHandler extends AbstractDisplayHandler
{
  /**
   * Lets the window draw into the short edges of the display cutout and
   * reports the cutout once window insets are applied.
   *
   * @param activity to manipulate {@link Window}
   */
  @Override
  public final void applyNotchMode(final Activity activity)
  {
    final FeatureFlag flag = AdFlags.NOTCH_FLAG;
    if ((Boolean) ClientConfig.INSTANCE.flags.read(flag) &&
            Billing.INSTANCE.locator.getSettings().getValue() == null &&
            !activity.isInMultiWindowMode())
    {
      // Set windows mode to display into the short edges of notches
      final Window window = activity.getWindow();
      final WindowManager.LayoutParams layoutParams = window.getAttributes();

      if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES !=
              layoutParams.layoutInDisplayCutoutMode)
      {
        Errors.setCutoutMode(layoutParams,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        window.setAttributes(layoutParams);
      }

      // Report information as appropriate
      activity.getWindow().getDecorView()
              .setOnApplyWindowInsetsListener((view, windowInsets) ->
                      applyDisplayCutout(activity, view, windowInsets));
    }
  }

  @Override
  public final int getMinStreamVolume(final AudioManager audioManager)
  {
    return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
  }

  /**
   * Stores the display cutout rectangles if none are stored yet, then keeps
   * the window out of the cutout area.
   *
   * @param activity the activity whose window is adjusted
   * @param view the view the insets are applied to
   * @param windowInsets the insets to apply
   * @return the insets returned by the view
   */
  public static final WindowInsets applyDisplayCutout(final Activity activity,
                                                      final View view,
                                                      final WindowInsets windowInsets)
  {
    // Report display insets
    final Billing billing = Billing.INSTANCE;
    if (billing.locator.getSettings().getValue() == null)
    {
      final DisplayCutout displayCutout = windowInsets.getDisplayCutout();
      final ServiceLocator locator = billing.locator;
      String cutouts = "";
      if (displayCutout != null)
      {
        final SettingsStore settings = locator.getSettings();
        // Rectangles as "left,top,right,bottom", separated by "|"
        for (final Rect rect : displayCutout.getBoundingRects())
        {
          final Locale locale = Locale.US;
          final String coordsArray = StringFormat.join(rect.bottom, ",",
                  new StringBuilder().append(rect.left).append(",").append(rect.top).append(",").append(rect.right));

          if (!TextUtils.isEmpty(cutouts))
            cutouts = cutouts.concat("|");
          cutouts = cutouts.concat(coordsArray);
        }
        settings.setValue(cutouts);
      }
      else
        locator.getSettings().setValue("");
    }

    // Set windows mode to keep out of the notch area
    final Window window = activity.getWindow();
    final WindowManager.LayoutParams layoutParams = window.getAttributes();

    if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER !=
            layoutParams.layoutInDisplayCutoutMode)
    {
      Errors.setCutoutMode(layoutParams,
              WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
      window.setAttributes(layoutParams);
    }

    return view.onApplyWindowInsets(windowInsets);
  }

  /**
   * Creates a new instance.
   */
  public DisplayCutoutHandler(byte mode)
  {
    super(mode);
  }
}
