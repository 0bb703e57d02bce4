package unnamed;

/**
 * A requested scene switch (another name for {@link AsyncOperation}); GameLoop sets
 * {@code done} once the scene is loaded.
 */
public class SceneHandler extends AsyncOperation {
}
