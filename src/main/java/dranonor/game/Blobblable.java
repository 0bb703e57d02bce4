/*
 * Carries only the isPopping flag, which starts false and is never changed inside this class.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

/**
 * Marks an object whose pop animation is running (isPopping), so taps on it are ignored meanwhile.
 */
public class Blobblable extends MonoBehaviour {
    public boolean isPopping;
}
