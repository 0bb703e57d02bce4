// Stand-in for a renamed SDK internal (a Play services API call waiting for authentication): only what the app's code calls.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingCall {
    public final Call call;
    public final TaskCompletionSource completion;

    public PendingCall(Object service, TaskCompletionSource completion) {
        this.call = new Call(service);
        this.completion = completion;
    }

    /** The call's service. */
    public static class Call {
        public final Object service;

        Call(Object service) {
            this.service = service;
        }
    }
}
