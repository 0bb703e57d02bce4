package unnamed;

/** Ad source side of the ad registry. */
public interface AdSource {
}
