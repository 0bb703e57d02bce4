/*
 * Combines SurfaceTexture and SurfaceHolder lifecycle callbacks in one interface, so a single
 * implementation can follow either kind of surface through creation, resizing and destruction.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {
   void onSurfaceTextureAvailable(SurfaceTexture surface);

   void surfaceCreated(SurfaceHolder holder);

   void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

   void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

   boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

   void surfaceDestroyed(SurfaceHolder holder);
}
