/*
 * Wraps a list of log requests as one value whose equality, hash and text form all come from that
 * list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase
{
    public final ArrayList logRequests;

    public BatchedLogRequest(final ArrayList logRequests)
    {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(final Object object)
    {
        if (object == this)
        {
            return true;
        } else if (object instanceof LogRequestBase)
        {
            final ArrayList logRequests = ((BatchedLogRequest) ((LogRequestBase) object)).logRequests;
            // Equality delegates to ArrayList.equals, so two batches match only when they hold
            // equal elements in the same order.
            return this.logRequests.equals(logRequests);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Equal lists give equal hashes, which keeps hashCode consistent with equals; the XOR
        // constant only flips fixed bits.
        return logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString()
    {
        final ArrayList arrayList = logRequests;
        return new StringBuilder(24).append("BatchedLogRequest{logRequests=").append(arrayList).append("}").toString();
    }
}
