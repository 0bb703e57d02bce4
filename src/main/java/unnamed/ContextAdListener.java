/*
 * Turns ad lifecycle callbacks into an ad show request when the flag for that event is true in
 * AdConfig2.instance. showAd also checks a master flag. It then runs a TaggedRunnable holding this
 * listener and the context on AdExecutors.background. onEvent and onResponseReceived do nothing.
 */
package unnamed;

import android.content.Context;

public final class ContextAdListener implements AdListener2, AdEventSink, AdLoadListener, ImpressionListener {
  public final Context context;
  
  public final AdConfig3 config;
  
  public ContextAdListener(Context context, AdConfig3 config) {
    this.context = context;
    this.config = config;
  }
  
  @Override
  public final void onEvent(String event) {}
  
  @Override
  public final void onAdClosed() {
    FlagKey flagKey = AdFlags.SHOW_AD_ON_CLOSED;
    if (((Boolean)AdConfig2.instance.flags.get(flagKey)).booleanValue())
      showAd(this.context); 
  }
  
  @Override
  public final void onAdOpened() {
    FlagKey flagKey = AdFlags.SHOW_AD_ON_OPENED;
    if (((Boolean)AdConfig2.instance.flags.get(flagKey)).booleanValue())
      showAd(this.context); 
  }
  
  /**
   * Uses the context argument, not the field; the callbacks pass the field.
   */
  public final void showAd(Context context) {
    FlagKey flagKey = AdFlags.SHOW_AD_ENABLED;
    if (((Boolean)AdConfig2.instance.flags.get(flagKey)).booleanValue())
      AdExecutors.background.execute(new TaggedRunnable(this, context, (byte)18)); 
  }
  
  @Override
  public final void onAdFailedToLoad(AdErrorInfo error) {
    FlagKey flagKey = AdFlags.SHOW_AD_ON_FAILED;
    if (((Boolean)AdConfig2.instance.flags.get(flagKey)).booleanValue())
      showAd(this.context); 
  }
  
  @Override
  public final void onAdLoaded(AdRequestBundle bundle) {
    FlagKey flagKey = AdFlags.SHOW_AD_ON_LOADED;
    if (((Boolean)AdConfig2.instance.flags.get(flagKey)).booleanValue())
      showAd(this.context); 
  }
  
  @Override
  public final void onResponseReceived(AdResponseInfo info) {}
}
