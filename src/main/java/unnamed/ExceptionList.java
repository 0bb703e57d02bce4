package unnamed;

import java.util.ArrayList;

/** A list of exceptions (AggregateException.asExceptions). */
public final class ExceptionList extends ArrayList<Exception> {
}
