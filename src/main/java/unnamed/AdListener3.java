package unnamed;

/** Ad listener side of the ad registry. */
public interface AdListener3 {
}
