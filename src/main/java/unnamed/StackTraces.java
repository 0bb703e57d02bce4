/*
 * Returns a throwable's full printed stack trace, causes included, by printing it into an
 * in-memory writer and returning the text.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A throwable's stack trace as text.
 */
public final class StackTraces {
    private StackTraces() {
    }

    public static String format(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
