/*
 * Holds an adapter, response parameters and an activity so that run can later pass all three to
 * one of four static methods of h, picked by the kind byte given at construction. Kinds 0, 1 and 2
 * select B, u and n, and every other byte value falls through to v.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class AdapterRunnable implements Runnable {

    public final byte kind;
    public final com.applovin.impl.mediation.h adapter;
    public final MaxAdapterResponseParameters parameters;
    public final Activity activity;

    public AdapterRunnable(com.applovin.impl.mediation.h adapter, MaxAdapterResponseParameters parameters, Activity activity, byte b) {
        this.kind = b;
        this.adapter = adapter;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Activity activity = this.activity;
        MaxAdapterResponseParameters parameters = this.parameters;
        com.applovin.impl.mediation.h adapter = this.adapter;
        // The fields are copied into locals once, and each case returns right after its call, so
        // exactly one method runs per execution.
        switch (b) {
            case 0:
                com.applovin.impl.mediation.h.B(adapter, parameters, activity);
                return;
            case 1:
                com.applovin.impl.mediation.h.u(adapter, parameters, activity);
                return;
            case 2:
                com.applovin.impl.mediation.h.n(adapter, parameters, activity);
                return;
            default:
                com.applovin.impl.mediation.h.v(adapter, parameters, activity);
                return;
        }
    }
}
