/*
 * A callback that receives an Activity through a and forwards it, with the three stored objects,
 * to one of two static methods on com.applovin.impl.p. The opcode fixed at construction picks
 * which one.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

final public class DebuggerActivityLauncher implements com.applovin.impl.d.b {
    public final com.applovin.impl.n debuggerContext;
    public final com.applovin.impl.n2 adUnitInfo;
    public final com.applovin.impl.sdk.l sdkContext;
    public final byte opcode;

    public DebuggerActivityLauncher(com.applovin.impl.n debuggerContext, com.applovin.impl.n2 adUnitInfo, com.applovin.impl.sdk.l sdkContext, byte opcode) {
        this.opcode = opcode;
        this.debuggerContext = debuggerContext;
        this.adUnitInfo = adUnitInfo;
        this.sdkContext = sdkContext;
    }

    @Override
    public final void a(Activity activity) {
        // Opcode 0 needs a MaxDebuggerAdUnitDetailActivity, and every other opcode needs a
        // MaxDebuggerWaterfallSegmentsActivity. An activity of the other type throws
        // ClassCastException at the cast, before any call is made.
        switch (opcode) {
            case 0:
                com.applovin.impl.p.j(debuggerContext, adUnitInfo, sdkContext, (MaxDebuggerAdUnitDetailActivity) activity);
                break;
            default:
                com.applovin.impl.p.i(debuggerContext, adUnitInfo, sdkContext, (MaxDebuggerWaterfallSegmentsActivity) activity);
                break;
        }
    }
}
