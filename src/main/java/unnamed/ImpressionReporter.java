/*
 * Sends at most one impression event to the listeners held by ListenerHub. Both callbacks go
 * through reportImpression: onStateChanged does so when adConfig.state is 2, 4, 5, 6 or 7, and
 * onReady only when it is 1. The reported flag makes the send happen once per instance, even
 * across threads and both callbacks.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionReporter extends ListenerHub implements ImpressionListener, ReadyListener {

  public final AdConfig adConfig;
  public final AdSlot dispatcher;

  public final AtomicBoolean reported = new AtomicBoolean();

  public ImpressionReporter(Set listeners, AdConfig connectionState, AdSlot dispatcher) {
    super(listeners);
    this.adConfig = connectionState;
    this.dispatcher = dispatcher;
  }

  @Override
  public final void onStateChanged() {
      switch (adConfig.state) {
          case 2:
          case 4:
          case 5:
          case 6:
          case 7:
              break;
          default:
              return;
      }

      reportImpression();
  }

  @Override
  public final void onReady() {
      if (adConfig.state == 1) {
          reportImpression();
      }
  }

  public final void reportImpression() {
    // Nothing is sent while the impression flag in FlagRegistry is off, and the flag is read again
    // on every call.
    if (!((Boolean) FlagRegistry.instance.values.get(AdFlags.impressionEventFlag))) {
      return;
    }

    AdEventInfo eventInfo = adConfig.eventInfo;
    if (eventInfo == null) {
      return;
    }

    // Only event type 3 is reported. compareAndSet lets only the first caller through, so later
    // calls and repeat callbacks do nothing.
    if (eventInfo.type != 3 || !reported.compareAndSet(false, true)) {
      return;
    }

    notifyListeners(new AdEventMessage(eventInfo, (byte) 28));
  }
}
