/*
 * Forwards each ad-click callback to the listener set passed in, as an AD_CLICKED notification.
 */
package unnamed;

import java.util.Set;

public final class AdClickListener extends ListenerHub implements AdClickedCallback {
   @Override
   public final void onAdClicked() {
      this.notifyListeners(DefaultConverterProvider.AD_CLICKED);
   }

   public AdClickListener(Set listeners) {
      super(listeners);
   }
}
