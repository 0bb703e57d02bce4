/*
 * Connects platform sign-in to GameServicesControl: when run as a thunk it starts a sign-in, and
 * when called as a function it forwards the outcome.
 */
package unnamed;

import dranonor.game.GameServicesControl;

import kotlin.jvm.functions.Function1;

/**
 * Sign-in result of a startup (kind 0) or manual (kind 1) sign-in, handed to GameServicesControl.
 */
public final class SignInResultCallback implements Function1<Object, Object>, Thunk {
    public final GameServicesControl control;
    public final int kind;

    public SignInResultCallback(GameServicesControl control, int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        // A SignInResult passes through unchanged; Boolean true becomes Success, and anything
        // else, including false or null, becomes Failed.
        SignInResult r = result instanceof SignInResult ? (SignInResult) result
            : Boolean.TRUE.equals(result) ? SignInResult.Success : SignInResult.Failed;
        control.handleSignInResult(r);
        return kotlin.Unit.INSTANCE;
    }

    /** Run from the pending queue: signs in through the platform, which is ready now. */
    @Override
    public Object invoke() {
        // Kind 1 signs in interactively, and nothing happens if there is no platform yet; passing
        // this sends the result back into invoke(Object).
        if (ServiceHolder.instance != null) ServiceHolder.instance.request(kind == 1, this);
        return kotlin.Unit.INSTANCE;
    }
}
