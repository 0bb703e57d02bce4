/*
 * Click listener that keeps four references and a variant byte from construction, and on each
 * click hands them, with the clicked view, to one of two static q0 methods chosen by the byte.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class AdClickListener2 implements View.OnClickListener {

    /**
     * Zero routes clicks to b2.q0; every other value routes to c2.q0.
     */
    public final byte variant;

    /**
     * Cast to b2 or c2 only when clicked, so a value of the wrong type for the variant fails then
     * with ClassCastException.
     */
    public final com.applovin.impl.y1 created;

    public final com.applovin.impl.sdk.ad.b event;

    public final com.applovin.impl.sdk.l errorHandler;

    public final Activity connectionLock;

    public AdClickListener2(com.applovin.impl.y1 created, com.applovin.impl.sdk.ad.b event, com.applovin.impl.sdk.l errorHandler, Activity activity, byte b) {
        this.variant = b;
        this.created = created;
        this.event = event;
        this.errorHandler = errorHandler;
        this.connectionLock = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.variant;
        Activity activity = this.connectionLock;
        com.applovin.impl.sdk.l errorHandler = this.errorHandler;
        com.applovin.impl.sdk.ad.b event = this.event;
        com.applovin.impl.y1 created = this.created;
        switch (b) {
            case 0:
                com.applovin.impl.b2.q0((com.applovin.impl.b2) created, event, errorHandler, activity, view);
                break;
            default:
                com.applovin.impl.c2.q0((com.applovin.impl.c2) created, event, errorHandler, activity, view);
                break;
        }
    }
}
