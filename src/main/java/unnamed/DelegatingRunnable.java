/*
 * Runnable around an optional ByteString2 delegate. run passes the delegate to the inherited l
 * only when it is set, e clears it, and f describes it or returns null.
 */
package unnamed;

public final class DelegatingRunnable extends ez3 implements Runnable {
    public ByteString2 delegate;

    @Override
    public final void e() {
        this.delegate = null;
    }

    @Override
    public final String f() {
        ByteString2 delegate = this.delegate;
        if (delegate != null) {
            String s = delegate.toString();
            // Capacity 11 covers the 10 characters of the prefix plus the closing bracket.
            StringBuilder sb = new StringBuilder(s.length() + 11);
            sb.append("delegate=[");
            sb.append(s);
            sb.append("]");
            return sb.toString();
        }
        return null;
    }

    @Override
    public final void run() {
        ByteString2 delegate = this.delegate;
        if (delegate != null) {
            l(delegate);
        }
    }
}
