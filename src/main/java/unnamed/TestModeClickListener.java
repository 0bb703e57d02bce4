/*
 * Routes a view click to one of four static methods on the owner's class, chosen by the kind given
 * at construction, passing along the owner and the clicked view.
 */
package unnamed;

import android.view.View;

public final class TestModeClickListener implements View.OnClickListener {
    public final com.applovin.impl.mediation.debugger.ui.testmode.a owner;
    public final byte kind;

    public TestModeClickListener(com.applovin.impl.mediation.debugger.ui.testmode.a owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 each have their own case; any other value takes the default branch.
        switch (kind) {
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a.k(this.owner, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a.j(this.owner, view);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a.i(this.owner, view);
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.testmode.a.h(this.owner, view);
                return;
        }
    }
}
