package unnamed;

/** Another name for {@link Ranges}. */
public class RangeUtils extends Ranges {
}
