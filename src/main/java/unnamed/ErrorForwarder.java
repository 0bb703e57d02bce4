package unnamed;

import java.util.Set;

/**
 * Wraps a {@link Set} and forwards {@link AdEventListener2} callbacks to it.
 */
public final class ErrorForwarder extends ItemSet implements AdEventListener2 {
  public ErrorForwarder(final Set set) {
    super(set);
  }

  @Override
  public void onEvent(final AdData adData) {
    dispatch(new AdDataEvent(adData, (byte) 0));
  }

  @Override
  public synchronized void onPause() {
    dispatch(RequestFlags.PAUSE);
  }

  @Override
  public void onResume() {
    dispatch(AdErrorCode.RESUME);
  }
}
