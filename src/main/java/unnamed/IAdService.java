/*
 * Declares an Android IInterface through which ad views report lifecycle events and rewards, and
 * an adapter's view is looked up by id.
 */
package unnamed;

import android.os.IInterface;

public interface IAdService extends IInterface {
  void onAdOpened(ViewHolder adView);
  void onAdClosed();
  void onAdLoadFailed(ViewHolder adView, String error);
  void onAdRequest(AdViewInterface adView);
  void onAdImpression(ViewHolder adView);
  void onRewardEarned(RewardItem reward, int amount);
  ViewHolder getAdapterView(String adapterId);
  void onAdDestroyed(ViewHolder adView);
  void onAdShown(ViewHolder adView);
}
