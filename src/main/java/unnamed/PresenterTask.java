/*
 * Runnable that calls one of three static methods of u with the stored presenter. Kind 0 calls d,
 * kind 1 calls c, and any other kind, negative bytes included, calls e.
 */
package unnamed;

import com.vungle.ads.internal.presenter.u;

public final class PresenterTask implements Runnable {

    public final byte kind;
    public final u presenter;


    public PresenterTask(u owner, byte kind) {
        this.kind = kind;
        this.presenter = owner;
    }

    @Override
    public final void run() {

        byte kind = this.kind;
        u presenter = this.presenter;

        switch (kind) {
            case 0:
                u.d(presenter);
                return;
            case 1:
                u.c(presenter);
                return;
            default:
                u.e(presenter);
        }
    }
}
