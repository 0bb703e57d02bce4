/*
 * Receives ad adapter callbacks and passes each one to whichever listener holder is currently set,
 * skipping the call when that holder is null. adEventListener gets load, presentation, click,
 * close, reward and video-complete events through its sub-listeners. errorListener gets load error
 * codes and can have its callback value reset. initFailureHandler supplies what is needed to log
 * or schedule initialization-failure work. Every method is synchronized on the bridge, so calls
 * made through it do not interleave with each other.
 */
package unnamed;

public final class AdCallbackBridge extends AdCallbackBase implements AdListener2 {
  public AdapterListenerHolder adEventListener;
  public ByteSource errorListener;
  public InitErrorHolder initFailureHandler;

  @Override
  public final synchronized void logInitFailure() {
    if (this.initFailureHandler != null) {
      // Only the adapter name from the handler's signals is used here; String.valueOf means a null
      // name is logged as "null".
      AdSignals config = (AdSignals) initFailureHandler.signals;
      String adapterName = config.adapterName;
      int logLevel = AdLog.level;
      AdLog.i("Fail to initialize adapter ".concat(String.valueOf(adapterName)));
    }
  }

  @Override
  public final synchronized void forwardAdEvent(ViewHolder adapter) {
    if (this.adEventListener != null) {
      this.adEventListener.handleAdEvent(adapter);
    }
  }

  @Override
  public final synchronized void reportLoadError(ViewHolder adapter, int errorCode) {
    if (errorListener != null) {
      errorListener.onError(errorCode);
    }
  }

  @Override
  public final synchronized void scheduleInitFailure(ViewHolder adapter) {
    if (this.initFailureHandler != null) {
      InitErrorHolder handler = this.initFailureHandler;
      AdSlot slot = (AdSlot) handler.slot;
      AdapterInfo adapterInfo = (AdapterInfo) handler.adapterInfo;
      AdSignals config = (AdSignals) handler.signals;
      // Rebuilds an InitTask from the handler's slot, adapter info and signals with selector 15,
      // and runs it on the handler's executor instead of the calling thread.
      InitTask task = new InitTask(slot, adapterInfo, config, (byte) 15);
      ((ExecutorHolder) handler.executorHolder).executor.execute(task);
    }
  }

  @Override
  public final synchronized void setErrorListener(ByteSource errorListener) {
    this.errorListener = errorListener;
  }

  @Override
  public final synchronized void clearErrorListener(ViewHolder adapter) {
    if (errorListener != null) {
      // Also locks the listener object, so both the bridge lock and the listener lock are held
      // while the callback's value is set to null.
      synchronized (errorListener) {
        ((ErrorCallback) errorListener.callback).setValue(null);
      }
    }
  }

  @Override
  public final synchronized void notifyAdReward(ViewHolder adapter) {
    if (adEventListener != null) {
      // A reward reaches the listener as a status code on statusListener, not through a separate
      // reward callback.
      this.adEventListener.statusListener.onStatus(StatusCodes.REWARD);
    }
  }

  @Override
  public final synchronized void onAdPresented() {
    if (adEventListener != null) {
      this.adEventListener.statusListener.onPresented();
    }
  }

  @Override
  public final synchronized void onAdVideoComplete(ViewHolder adapter) {
    if (adEventListener != null) {
      this.adEventListener.loadListener.onVideoComplete();
    }
  }

  @Override
  public final synchronized void onAdClickedEvent(ViewHolder adapter) {
    if (adEventListener != null) {
      adEventListener.clickListener.onAdClicked();
    }
  }

  @Override
  public final synchronized void onAdDismissed(ViewHolder loadTask) {
    if (adEventListener != null) {
      // A dismissal is reported as onLoaded with null info, the same call onAdLoadedWithInfo makes
      // with real info.
      adEventListener.loadListener.onLoaded(null);
    }
  }

  @Override
  public final synchronized void onAdCloseRequested(ViewHolder adapter) {
    if (adEventListener != null) {
      this.adEventListener.closeListener.onCloseRequested();
    }
  }

  @Override
  public final synchronized void onAdLoadedWithInfo(ViewHolder adapter, AdEvent3 info) {
    if (adEventListener != null) {
      adEventListener.loadListener.onLoaded(info);
    }
  }
}
