/*
 * Delegates straight to MinMaxGradient.fromJson, so it accepts exactly the json that method
 * accepts.
 */
package unnamed;

/** Reads a particle colour setting (MinMaxGradient) from json; null gives constant white. */
public final class GradientFactory {
    private GradientFactory() {
    }

    public static MinMaxGradient createGradient(Object json) {
        return MinMaxGradient.fromJson(json);
    }
}
