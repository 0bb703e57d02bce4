package dranonor.engine;

/**
 * Declares nothing; other code can only test whether an object has one.
 */
public final class AudioListener extends Behaviour {  // marker only
}
