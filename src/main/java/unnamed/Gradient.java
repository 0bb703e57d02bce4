/*
 * Implementations fill the given out colour for a position t in 0..1 and return a Color.
 */
package unnamed;

/**
 * A colour over 0..1 that writes its value into a given colour (ColorGradient is the gradient
 * itself). {@link MinMaxGradient} is the particle system's choice between colours and gradients.
 */
public interface Gradient {
    Color evaluate(float t, Color out);
}
