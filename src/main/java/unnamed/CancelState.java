package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelState {
	
	public static CancelState NO_CANCEL;
	public static CancelState CANCELLED;
    public final CancellationException cause;
    static {
        // Shared instances are only kept when causes are not generated for each cancellation.
        if (CancelSupport.generateCauses) {
            NO_CANCEL = null;
            CANCELLED = null;
        }
        else {
            NO_CANCEL = new CancelState(false, null);
            CANCELLED = new CancelState(true, null);
        }
    }

    public CancelState(final boolean cancelled, final CancellationException cause) {
        this.cause = cause;
    }
}
