/*
 * Handles loss of a WebView's renderer process for an ad view. The first loss removes the view
 * from its parent, destroys it and reports the crash details and an event to a listener; later
 * losses are only acknowledged. A flag on AdClient can skip this handling.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RenderProcessGoneClient extends WebClientBase {

    public RenderProcessGoneClient(WebClientState state, RenderListener listener, boolean lastLayoutTime, WebSettings scope) {
        super(state, listener, lastLayoutTime, scope);
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        boolean didCrash;
        didCrash = detail.didCrash();
        int rendererPriorityAtExit;
        rendererPriorityAtExit = detail.rendererPriorityAtExit();
        AtomicBoolean atomicBoolean;
        atomicBoolean = state.renderGoneHandled;
        AdView adView;
        adView = state.adView;
        // The atomic compareAndSet lets only the first call through. Every later call returns true
        // without touching the view again.
        if (atomicBoolean.compareAndSet(false, true)) {
            // When the flag is set, returning false leaves the renderer loss unhandled, which
            // Android answers by ending the app process. The atomic flag is already set at this
            // point, so a later call still returns true.
            if ((Boolean) AdClient.instance.flags.get(AdFlags.skipRenderGoneHandling)) {
                return false;
            } else {
                ViewParent viewParent;
                viewParent = adView.getParent();
                ViewGroup viewGroup;
                // The view is detached only when its parent is a ViewGroup; otherwise it is
                // destroyed without being removed first.
                if (viewParent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) adView.getParent();
                    viewGroup.removeView(adView);
                } else {
                    viewGroup = null;
                }
                adView.destroy();
                RenderGoneDetails adViewCopy;
                adViewCopy = new RenderGoneDetails(didCrash, rendererPriorityAtExit);
                RenderListener listener;
                // The listener is read from adView.lastLayoutTime. It receives the crash details
                // first and then the numeric event.
                listener = adView.lastLayoutTime;
                listener.onRenderGone(adViewCopy);
                listener.onEvent(10003);
                return true;
            }
        } else {
            return true;
        }

    }

}
