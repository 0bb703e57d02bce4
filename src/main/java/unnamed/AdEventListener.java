/*
 * Forwards ad and video callbacks to the collaborators handed to the constructor, which it never
 * replaces. Clicks reach the click listener and then the click reporter. Close and load first
 * update a tracker and then notify the ad listener set. Each failure, including the message-only
 * and code-only forms, becomes an AdErrorInfo, is mapped, and goes to the error listener. The
 * video start and play callbacks share the playStarted flag on the video listener set and lock on
 * that set. Once either callback sets the flag, later plays skip the first-play notification.
 * Reward, swipe, mute, show-failure, custom, status and code callbacks do nothing.
 */
package unnamed;

public class AdEventListener extends AdListenerBase {

  public final AdListenerSet adListeners;
  public final ErrorListener errorListener;
  public final AdClickListener clickListener;
  public final LifecycleTracker lifecycleTracker;
  /**
   * Also carries the playStarted flag and serves as the lock for the video start and play
   * callbacks.
   */
  public final VideoListenerSet videoListeners;
  public final OpenTracker openTracker;
  public final AppEventHandler appEventHandler;
  public final ClickReporter clickReporter;
  public final LoadTracker loadTracker;
  public final ImpressionTracker impressionTracker;

  public AdEventListener(AdClickListener clickListener, ClickReporter clickReporter, LoadTracker loadTracker,
      ImpressionTracker impressionTracker, OpenTracker openTracker, AppEventHandler appEventHandler,
      LifecycleTracker lifecycleTracker, VideoListenerSet videoListeners, AdListenerSet adListeners,
      ErrorListener errorListener) {
    this.clickListener = clickListener;
    this.clickReporter = clickReporter;
    this.loadTracker = loadTracker;
    this.impressionTracker = impressionTracker;
    this.openTracker = openTracker;
    this.appEventHandler = appEventHandler;
    this.lifecycleTracker = lifecycleTracker;
    this.videoListeners = videoListeners;
    this.adListeners = adListeners;
    this.errorListener = errorListener;
  }

  @Override
  public void onRewarded(RewardEvent event) {
    // Not implemented
  }

  @Override
  public void onRewardReceived(RewardItemInfo info) {
    // Not implemented
  }

  @Override
  public final void onAdClicked() {
    // The listener is told before the click is reported, so a listener that throws keeps the
    // report from running.
    clickListener.onAdClicked();
    clickReporter.reportClick();
  }

  @Override
  public final void onAdClosed() {
    // The close is recorded before listeners hear of it.
    lifecycleTracker.recordClose();
    adListeners.dispatch(ListenerCallbacks.AD_CLOSED);
  }

  @Override
  public void onAdSwiped() {
    // Not implemented
  }

  @Override
  public void onAdLoaded() {
    loadTracker.onLoaded();
    adListeners.dispatch(StatusCodes.AD_LOADED);
  }

  @Override
  public final void onAdShowFailed(AdErrorInfo error) {
    // Not implemented
  }

  @Override
  public final void onAdImpression() {
    impressionTracker.recordImpression();
  }

  @Override
  public final void onAdOpened() {
    openTracker.recordOpen();
  }

  @Override
  public final void onAdLeftApplication() {
    lifecycleTracker.recordState(4);
  }

  @Override
  public final void onAdFailed(AdErrorInfo error) {
    // The incoming error is replaced by the mapped one, and only the mapped value reaches the
    // listener.
    error = ErrorMapper.map(8, error);
    errorListener.onError(error);
  }

  @Override
  public void onVideoStarted() {
    // Shares the lock with onVideoPlayed; setting the flag here means a later play does not
    // dispatch VIDEO_FIRST_PLAY, since the start event already went out.
    synchronized (videoListeners) {
      videoListeners.dispatch(ListenerCallbacks.VIDEO_STARTED);
      videoListeners.playStarted = true;
    }
  }

  @Override
  public final void onAppEvent(String name, String data) {
    appEventHandler.handleAppEvent(name, data);
  }

  @Override
  public void onVideoPaused() {
    // Pause and completion don't read or write the flag, so they dispatch without taking the lock.
    videoListeners.dispatch(StatusCodes.VIDEO_PAUSED);
  }

  @Override
  public final void onVideoPlayed() {
    synchronized (videoListeners) {
      // The start event is sent once, before the first play event
      if (!videoListeners.playStarted) {
        videoListeners.dispatch(ListenerCallbacks.VIDEO_FIRST_PLAY);
        videoListeners.playStarted = true;
      }
      videoListeners.dispatch(StatusCodes.VIDEO_PLAYED);
    }
  }

  @Override
  public final void onVideoCompleted() {
    videoListeners.dispatch(StatusCodes.VIDEO_COMPLETED);
  }

  @Override
  public void onAdMuted() {
    // Not implemented
  }

  @Override
  public final void onAdFailedWithMessage(String message) {
    // A message-only failure becomes code 0 with the message and "undefined", then takes the same
    // mapping path as any other failure.
    onAdFailed(new AdErrorInfo(0, message, "undefined", null, null));
  }

  @Override
  public final void onAdFailedToLoad(int code) {
    // For example, code 3 becomes AdErrorInfo(3, "", "undefined", null, null) before it is mapped
    // and passed on.
    onAdFailed(new AdErrorInfo(code, "", "undefined", null, null));
  }

  @Override
  public final void onCustomEvent(CustomEventSource source, String name) {
    // Not implemented
  }

  @Override
  public final void onStatusMessage(int code, String message) {
    // Not implemented
  }

  @Override
  public final void onCodeReported(int code) {
    // Not implemented
  }

}
