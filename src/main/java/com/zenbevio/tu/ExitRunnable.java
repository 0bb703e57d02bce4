/*
 * A Runnable whose run ends the whole process with exit status zero.
 */
package com.zenbevio.tu;

final class ExitRunnable implements Runnable
{
    @Override
    public final void run() {
        System.exit(0);
    }
}
