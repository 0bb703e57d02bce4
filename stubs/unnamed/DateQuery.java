// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.time.temporal.TemporalAccessor;


public class DateQuery implements java.time.temporal.TemporalQuery {

    public DateQuery() {
    }

    public DateQuery(byte p0) {
    }

    public Object queryFrom(java.time.temporal.TemporalAccessor p0) { return null; }
}
