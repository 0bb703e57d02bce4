/*
 * Tracks device connectivity as a signal source, holding the context, a signal collector,
 * callbacks and the telephony service fetched at construction. A static table maps
 * NetworkInfo.DetailedState ordinals to a coarser NetworkState, so a lookup by ordinal collapses
 * the platform's detailed states into connected, connecting, disconnecting, suspended or
 * disconnected.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class ConnectivityStateTracker extends SignalSourceBase {
      /**
       * Keyed by enum ordinal, filled once when the class loads and shared by all instances.
       */
      public static final SparseArray stateMap = new SparseArray<>();
      public int state;
      public final Context context;
      public final SignalCollector signalSource;
      public final ConnectivityCallbacks callbacks;
      public final TelephonyManager telephonyManager;

      public ConnectivityStateTracker(Context context, SignalCollector signalSource, ConnectivityCallbacks callbacks, AdapterResponseCollectorPlaceholder responseCollector, BackgroundExecutor executor) {
         super(responseCollector, executor);
         this.context = context;
         this.signalSource = signalSource;
         this.callbacks = callbacks;
         // "phone" is the platform's telephony service name, which is why the cast to
         // TelephonyManager holds.
         this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
      }

      static {
         stateMap.put(NetworkInfo.DetailedState.CONNECTED.ordinal(), NetworkState.CONNECTED);
         stateMap.put(NetworkInfo.DetailedState.AUTHENTICATING.ordinal(), NetworkState.CONNECTING);
         stateMap.put(NetworkInfo.DetailedState.CONNECTING.ordinal(), NetworkState.CONNECTING);
         stateMap.put(NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(), NetworkState.CONNECTING);
         stateMap.put(NetworkInfo.DetailedState.DISCONNECTING.ordinal(), NetworkState.DISCONNECTING);
         // Blocked, disconnected, failed, idle and scanning all count as disconnected rather than
         // as states in progress.
         stateMap.put(NetworkInfo.DetailedState.BLOCKED.ordinal(), NetworkState.DISCONNECTED);
         stateMap.put(NetworkInfo.DetailedState.DISCONNECTED.ordinal(), NetworkState.DISCONNECTED);
         stateMap.put(NetworkInfo.DetailedState.FAILED.ordinal(), NetworkState.DISCONNECTED);
         stateMap.put(NetworkInfo.DetailedState.IDLE.ordinal(), NetworkState.DISCONNECTED);
         stateMap.put(NetworkInfo.DetailedState.SCANNING.ordinal(), NetworkState.DISCONNECTED);
         stateMap.put(NetworkInfo.DetailedState.SUSPENDED.ordinal(), NetworkState.SUSPENDED);
         // Captive portal checks and poor-link verification count as connecting, alongside
         // authenticating and obtaining an address.
         stateMap.put(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(), NetworkState.CONNECTING);
         stateMap.put(NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(), NetworkState.CONNECTING);
      }

}
