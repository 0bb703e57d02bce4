/*
 * Abstracts starting an activity for a result, passing along the caller's request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher {
   void startActivityForResult(Intent intent, int requestCode);
}
