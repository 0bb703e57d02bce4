/*
 * Callable that gathers data for a context from the owner's source, with the kind byte choosing
 * the call: 0 asks for signals, and any other value asks for info. The work runs on whichever
 * thread calls call().
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final byte kind;
    public final SignalCollector owner;
    public final Context context;

    public ProviderCallable(SignalCollector owner, Context context, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Context context = this.context;
        SignalCollector owner = this.owner;
        switch (kind) {
            case 0:
                return owner.source.collectSignals(context);
            default:
                return owner.source.collectInfo(context);
        }
    }
}
