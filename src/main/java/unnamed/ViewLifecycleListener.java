/*
 * Three callbacks: resume, pause, and one that receives a View.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {
	void onResume();
	void onViewReady(
		View view
	);
	void onPause();
}
