/*
 * Resolves a store name and opens a CacheStore for it. On execute, it either hands the key to a
 * new CallbackTask aimed at the session's target, or, when there is no session, calls the store's
 * write with a null first argument and the key.
 */
package unnamed;

import android.content.Context;

public final class CacheWriteTask extends ListenerHub {
  public final String key;
  public final VersionCheckerImplOnCallbackStatus session;
  public final CacheStore store;

  public CacheWriteTask(Context context,
      String name, String key,
      VersionCheckerImplOnCallbackStatus callbackStatus) {
    super( (byte) 7);
    name = AdServiceHub.instance.util.resolveStoreName(context, name);
    this.store = new CacheStore(context, name);
    this.key = key;
    this.session = callbackStatus;
  }

  @Override
  public final void execute() {
    String str = this.key;
    VersionCheckerImplOnCallbackStatus callbackStatus = this.session;
    final CacheStore store = this.store;
    if (callbackStatus != null) {
      final CallbackTarget target = (CallbackTarget) callbackStatus.target;
      new CallbackTask(target, store, TaskConstants.DEFAULT, null, null, (byte) 16).start(str);
    } else {
      store.write(null, str);
    }
  }
}
