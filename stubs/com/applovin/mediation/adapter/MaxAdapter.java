// Stand-in for the SDK interface com.applovin.mediation.adapter.MaxAdapter: only what the app's code uses.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    enum InitializationStatus {
        INITIALIZED_SUCCESS,
        INITIALIZED_FAILURE,
        INITIALIZING,
        DOES_NOT_APPLY,
        NOT_INITIALIZED,
        INITIALIZED_UNKNOWN
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String message);
    }
}
