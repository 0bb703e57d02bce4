/*
 * Forwards ad events to an optional delegate and reports load outcomes to an optional load
 * handler. Every method is synchronized on this object, so events, setDelegate and setLoadHandler
 * never interleave, and a null delegate or handler turns the matching events into no-ops. Failure
 * and error events check and set the handler's called flag under the handler's own lock, so only
 * the first of them fails the load. Dismissal completes the handler's callback with null, and
 * progress goes to update.
 */
package unnamed;

public final class ForwardingAdListener extends AdListenerBase implements AdListener2 {
  /**
   * Receives display and lifecycle events; setDelegate replaces it.
   */
  public AdEventListener delegate;
  /**
   * Receives failure, error, progress and dismissal outcomes.
   */
  public LoadHandler loadHandler;

  @Override
  public synchronized void onClickEvent() {
    if (this.delegate != null) {
      this.delegate.onClickEvent();
    }
  }

  @Override
  public synchronized void onCloseEvent() {
    if (this.delegate != null) {
      this.delegate.onCloseEvent();
    }
  }

  @Override
  public synchronized void onDataError(AdErrorParcel adErrorParcel) {
    if (this.delegate != null) {
      this.delegate.onDataError(adErrorParcel);
    }
  }

  @Override
  public synchronized void onDismissEvent() {
    if (this.delegate != null) {
      this.delegate.onDismissEvent();
    }
    // Dismissal completes the callback without checking or setting called, so it can follow a
    // failure already reported.
    if (this.loadHandler != null) {
      synchronized (this.loadHandler) {
        ((ErrorCallback) this.loadHandler.callback).complete(null);
      }
    }
  }

  @Override
  public synchronized void onEnd() {
    if (this.delegate != null) {
      this.delegate.onEnd();
    }
  }

  @Override
  public synchronized void onErrorCode(int i2) {
    if (this.delegate != null) {
      this.delegate.onErrorCode(i2);
    }
  }

  @Override
  public synchronized void onFailure(int i2, String str) {
    if (this.loadHandler != null) {
      synchronized (this.loadHandler) {
        // The first failure wins: later onFailure or onError calls see called set and are dropped.
        if (!this.loadHandler.called) {
          this.loadHandler.called = true;
          if (str == null) {
            // With no message given, one is derived from the code and the signals' class name.
            str = ErrorMessages.forCode(i2, ((AdSignals) this.loadHandler.signals).className);
          }
          // "undefined" fills the parcel's third field, and the last two are null.
          this.loadHandler.fail(new AdErrorParcel(i2, str, "undefined", null, null));
        }
      }
    }
  }

  @Override
  public synchronized void onPairS2S(String str, String str2) {
    if (this.delegate != null) {
      this.delegate.onPairS2S(str, str2);
    }
  }

  /**
   * Adapter binding is ignored; neither the delegate nor the handler sees it.
   */
  @Override
  public synchronized void onBindAdapter(AdSource adSource, String str) {
  }

  @Override
  public synchronized void onReady() {
    if (this.delegate != null) {
      this.delegate.onReady();
    }
  }

  @Override
  public synchronized void onLoad(AdEvent3 adEvent3) {
    if (this.delegate != null) {
      this.delegate.onLoad(adEvent3);
    }
  }

  @Override
  public synchronized void onMessage(String str) {
    if (this.delegate != null) {
      this.delegate.onMessage(str);
    }
  }

  @Override
  public synchronized void onPauseEvent() {
    if (this.delegate != null) {
      this.delegate.onPauseEvent();
    }
  }

  @Override
  public final synchronized void onProgress(int i2) {
    if (this.loadHandler != null) {
      // Progress skips the called flag and the handler's lock and goes straight to update.
      this.loadHandler.update(i2);
    }
  }

  @Override
  public synchronized void onResumeEvent() {
    if (this.delegate != null) {
      this.delegate.onResumeEvent();
    }
  }

  @Override
  public synchronized void onShowEvent() {
    if (this.delegate != null) {
      this.delegate.onShowEvent();
    }
  }

  @Override
  public synchronized void onRelease() {
    if (this.delegate != null) {
      this.delegate.onRelease();
    }
  }

  @Override
  public synchronized void onSignal(AdSignal adSignal) {
    if (this.delegate != null) {
      this.delegate.onSignal(adSignal);
    }
  }

  @Override
  public synchronized void onStart() {
    if (this.delegate != null) {
      this.delegate.onStart();
    }
  }

  @Override
  public synchronized void onStop() {
    if (this.delegate != null) {
      this.delegate.onStop();
    }
  }

  @Override
  public synchronized void onFinish() {
    if (this.delegate != null) {
      this.delegate.onFinish();
    }
  }

  public final synchronized void setDelegate(AdEventListener adEventListener) {
    this.delegate = adEventListener;
  }

  @Override
  public final synchronized void setLoadHandler(LoadHandler handler) {
    this.loadHandler = handler;
  }

  @Override
  public final synchronized void onError(AdErrorParcel adErrorParcel) {
    if (this.loadHandler != null) {
      synchronized (this.loadHandler) {
        // Uses the same first-wins guard as onFailure, but passes the parcel on unchanged.
        if (!this.loadHandler.called) {
          this.loadHandler.called = true;
          this.loadHandler.fail(adErrorParcel);
        }
      }
    }
  }
}
