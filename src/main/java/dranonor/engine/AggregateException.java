/*
 * Bundles several throwables under one message as an unchecked exception. asExceptions turns the
 * list into an ExceptionList, passing each Exception through as is and wrapping any other
 * Throwable, such as an Error, in a RuntimeException.
 */
package dranonor.engine;

import java.util.List;

import unnamed.ExceptionList;

public final class AggregateException extends RuntimeException {
    public final List exceptions;
    
    public AggregateException(String message, List exceptions) {
        super(message);
        this.exceptions = exceptions;
    }
    
    public final ExceptionList asExceptions() {
        ExceptionList out = new ExceptionList();

        for (Throwable th : (List<Throwable>)exceptions) {
            Exception e = null;

            if (th instanceof Exception) {
                e = (Exception)th;
            }

            if (e == null) {
                e = new RuntimeException(th);
            }

            out.add(e);
        }

        return out;
    }
}
