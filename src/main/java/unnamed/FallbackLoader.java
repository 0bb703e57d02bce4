/*
 * Implements SignalLoader by asking delegateProvider for its SignalSource on every call and
 * delegating to it, except in load, which builds an asynchronous chain instead. load picks one of
 * three chains from the delegate's state and the flags. Each chain feeds a signal through catching
 * with an ErrorMappers entry and then through FallbackCallback stages. DirectExecutor.INSTANCE is
 * passed to every stage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class FallbackLoader implements SignalLoader {
   public final SignalSupplier remoteSource;
   public final SignalSupplier delegateProvider;
   public final SignalSupplier localSource;
   public final boolean useRemote;
   public final long timeoutMillis;
   public final boolean allowFallback;
   public final boolean retryOnError;

   public FallbackLoader(SignalSupplier remoteSource, SignalSupplier delegateProvider, SignalSupplier localSource, boolean useRemote, long timeoutMillis, boolean allowFallback, boolean retryOnError) {
      this.remoteSource = remoteSource;
      this.delegateProvider = delegateProvider;
      this.localSource = localSource;
      this.useRemote = useRemote;
      this.timeoutMillis = timeoutMillis;
      this.allowFallback = allowFallback;
      this.retryOnError = retryOnError;
   }

   @Override
   public final int getState() {
      return ((SignalSource)this.delegateProvider.get()).getState();
   }

   @Override
   public final void dispatchTouchEvent(MotionEvent event) {
      ((SignalSource)this.delegateProvider.get()).dispatchTouchEvent(event);
   }

   @Override
   public final ByteString2 loadFromContext(Context context) {
      return ((SignalSource)this.delegateProvider.get()).loadFromContext(context);
   }

   @Override
   public final ByteString2 loadWithView(Context context, View view, Activity activity) {
      return ((SignalSource)this.delegateProvider.get()).loadWithView(context, view, activity);
   }

   @Override
   public final ByteString2 loadWithViewAndText(Context context, View view, String text) {
      return ((SignalSource)this.delegateProvider.get()).loadWithViewAndText(context, view, text);
   }

   @Override
   public final String getSignals() {
      return ((SignalSource)this.delegateProvider.get()).getSignals();
   }

   @Override
   public final ByteString2 load() {
      int state = ((SignalSource)this.delegateProvider.get()).getState();
      SignalSupplier localSource = this.localSource;
      DirectExecutor executor = DirectExecutor.INSTANCE;
      // The retry chain is taken only when the delegate is in state 4 and both allowFallback and
      // retryOnError are set. It starts from the local signal, uses RETRY_FALLBACK for errors and
      // ends with FallbackCallback kind 0.
      if (state == 4 && this.allowFallback && this.retryOnError) {
         return MeasurementServiceBase.transformAsync(MeasurementServiceBase.catching(FutureValues.immediateFuture(((ConfigSource)localSource.get()).getSignal()), Throwable.class, ErrorMappers.RETRY_FALLBACK, executor), new FallbackCallback(this, (byte)0), executor);
      } else {
         if (this.useRemote) {
            // Remote chain: the remote source's a() result, REMOTE_FALLBACK for errors, then
            // FallbackCallback kinds 2 and 3 in that order, each stage taking the previous stage's
            // result.
            return MeasurementServiceBase.transformAsync(MeasurementServiceBase.transformAsync(MeasurementServiceBase.catching(FutureValues.immediateFuture(((com.google.android.gms.internal.ads.k)this.remoteSource.get()).a()), Throwable.class, ErrorMappers.REMOTE_FALLBACK, executor), new FallbackCallback(this, (byte)2), executor), new FallbackCallback(this, (byte)3), executor);
         } else {
            // Default chain: the local signal with LOCAL_FALLBACK and FallbackCallback kind 1. A
            // RunnableTask of kind 26 is also added to the returned result as a listener.
            ByteString2 result = MeasurementServiceBase.transformAsync(MeasurementServiceBase.catching(FutureValues.immediateFuture(((ConfigSource)localSource.get()).getSignal()), Throwable.class, ErrorMappers.LOCAL_FALLBACK, executor), new FallbackCallback(this, (byte)1), executor);
            result.addListener(new RunnableTask(this, (byte)26), executor);
            return result;
         }
      }
   }
}
