/*
 * Manages one service binding for a ConnectionKey and passes its connection callbacks on to every
 * ServiceConnection in connections. bindService starts the bind and posts a delayed message 1 for
 * the key. The connect and disconnect callbacks cancel that message and update binder,
 * componentName and state under the owner's lock. state starts at 2, becomes 3 when a bind starts
 * and 1 on connect, and returns to 2 on disconnect or a refused bind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.internal.zzaf;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBinding implements ServiceConnection {
   public final ConnectionKey key;
   public final HashMap connections;
   public final ServiceOwner owner;
   public byte state;
   public boolean bound;
   public ComponentName componentName;
   public IBinder binder;

   public ServiceBinding(ServiceOwner owner, ConnectionKey key) {
      this.owner = owner;
      this.key = key;
      this.connections = new HashMap();
      this.state = 2;
   }

   @Override
   public final void onBindingDied(ComponentName name) {
      // A dead binding is handled exactly like a disconnect.
      this.onServiceDisconnected(name);
   }

   public final BindResult bindService(String clientName, Executor executor) {
      Intent intent;
      try {
         intent = IntentBuilder.buildIntent(this.owner.context, this.key);
      } catch (zzaf e) {
         // If the intent cannot be built, the call returns the result carried by the exception,
         // before state changes.
         return e.a;
      }

      this.state = 3;
      StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
      // On API 31 and later the VM policy is replaced for the bind only; the finally block
      // restores the saved policy on every path.
      if (Build.VERSION.SDK_INT >= 31) {
         StrictMode.setVmPolicy(PolicyHelper.wrapBuilder(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
      }

      try {
         ServiceOwner owner = this.owner;
         ServiceConnector connector = owner.connector;
         Context context = owner.context;
         ConnectionKey key = this.key;
         this.bound = connector.bind(context, clientName, intent, this, 4225, executor);
         if (this.bound) {
            Message message = owner.handler.obtainMessage(1, key);
            // The message is keyed by this binding's key, so both connection callbacks can cancel
            // exactly this timeout.
            owner.handler.sendMessageDelayed(message, owner.timeoutMillis);
            return BindResult.SUCCESS;
         }

         // A refused bind resets state and unbinds, ignoring IllegalArgumentException from the
         // unbind.
         this.state = 2;

         try {
            owner.connector.unbind(owner.context, this);
         } catch (IllegalArgumentException ignored) {
         }

         return new BindResult(16, null, null);
      } finally {
         StrictMode.setVmPolicy(vmPolicy);
      }
   }

   @Override
   public final void onServiceConnected(ComponentName componentName, IBinder binder) {
      ServiceOwner owner = this.owner;
      synchronized (owner.lock) {
         owner.handler.removeMessages(1, this.key);
         this.binder = binder;
         this.componentName = componentName;
         for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
            connection.onServiceConnected(componentName, binder);
         }
         // State becomes 1 only after every registered connection has been notified.
         this.state = 1;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName componentName) {
      ServiceOwner owner = this.owner;
      synchronized (owner.lock) {
         owner.handler.removeMessages(1, this.key);
         this.binder = null;
         this.componentName = componentName;
         for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
            connection.onServiceDisconnected(componentName);
         }
         this.state = 2;
      }
   }
}
