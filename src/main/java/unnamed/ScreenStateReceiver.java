/*
 * Tracks from broadcasts whether the screen is in use and reports it as a signal. onReceive
 * updates screenOn, and the three map methods copy it under the key "up". getSignal submits a
 * ScreenStateTask to the executor. Every read and write of screenOn in this class happens under
 * this object's monitor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ScreenStateReceiver extends BroadcastReceiver implements InfoSource, InfoProvider {
   public final Context context;
   public final ExecutorService executor;
   /**
    * Starts true, so reports made before any broadcast say the screen is on.
    */
   public boolean screenOn = true;

   public ScreenStateReceiver(Context context, ExecutorService executor) {
      this.context = context;
      this.executor = executor;
   }

   @Override
   public final void addScreenState(HashMap map) {
      boolean screenOn;
      synchronized (this) {
         screenOn = this.screenOn;
      }

      map.put("up", screenOn);
   }

   @Override
   public final void addScreenStateInfo(HashMap map) {
      boolean screenOn;
      synchronized (this) {
         screenOn = this.screenOn;
      }

      map.put("up", screenOn);
   }

   @Override
   public final void addScreenStateWithView(HashMap map, Context context, View view) {
      boolean screenOn;
      synchronized (this) {
         screenOn = this.screenOn;
      }

      map.put("up", screenOn);
   }

   @Override
   public final ByteString2 getSignal() {
      ScreenStateTask task = new ScreenStateTask(this, (byte)8);
      return MeasurementServiceBase.submit(this.executor, task);
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // USER_PRESENT sets the flag and SCREEN_OFF clears it. Any other action leaves it unchanged,
      // so a SCREEN_ON broadcast alone does not set it.
      if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
         synchronized (this) {
            this.screenOn = true;
         }
      } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
         synchronized (this) {
            this.screenOn = false;
         }
      }

   }
}
