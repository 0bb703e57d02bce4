/*
 * Play Games platform object that holds the app, a client and the sign-in flags, and posts queued
 * requests to the app's main handler. The static instance and session fields are shared across the
 * whole process. signIn sets all of the state at once, and request chains a sign-in to a callback.
 */
package unnamed;

import android.util.Log;

import dranonor.android.DranonorApp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's Play Games platform (the Unity GPGS plugin's PlayGamesPlatform over the stand-in
 * Play Games SDK): sign-in state, the client that serves saved games, and a queue of requests
 * run on the main thread. State lives in memory for this process.
 */
public class ServiceHolder {
    /** The platform once Play Games is set up; null before. */
    public static ServiceHolder instance;
    /** The signed-in session; null until a sign-in succeeds. */
    public static ServiceHolder session;

    public final DranonorApp app;
    public final PlayGamesClient client = new PlayGamesClient();
    /** 0 not signed in, 1 signed in, -1 sign-in failed. */
    public final AtomicInteger status = new AtomicInteger();
    public volatile boolean started;
    public volatile boolean signedIn;

    public ServiceHolder(DranonorApp app) {
        this.app = app;
    }

    public final boolean isConnected() {
        return signedIn;
    }

    /** Runs a request on the main thread, in order. */
    public final void enqueue(Runnable request) {
        // Posting every request to the same handler keeps requests in the order they were
        // submitted.
        app.mainHandler.post(request);
    }

    /** Signs in (silently or interactively); the in-memory service always accepts. */
    public final void signIn(boolean interactive) {
        // All four writes happen unconditionally, so any call, even one after a failure with
        // status -1, leaves the holder signed in and makes it the session.
        started = true;
        signedIn = true;
        status.set(1);
        session = this;
        Log.i("DranonorPGS", "Signed in (" + (interactive ? "interactive" : "silent") + ")");
    }

    /** Signs in and then tells the callback the result. */
    public final void request(boolean interactive, Object callback) {
        signIn(interactive);
        // The Function1 test comes first because SignInResultCallback is both a Function1 and a
        // Thunk, and its Thunk invoke would call request again. Callbacks of any other type, and
        // null, are ignored.
        if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) callback).invoke(SignInResult.Success);
        } else if (callback instanceof Thunk) {
            ((Thunk) callback).invoke();
        }
    }

    /** The status reported for a failed Play Games task. */
    public static OperationStatus statusFor(Exception error) {
        // The exception is never inspected, so every failure maps to InternalError.
        return OperationStatus.InternalError;
    }
}
