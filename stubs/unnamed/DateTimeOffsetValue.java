// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.time.temporal.TemporalAccessor;


public class DateTimeOffsetValue {
    public TemporalAccessor value;
}
