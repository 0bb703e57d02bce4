// Stand-in for a renamed SDK internal (an SDK configuration holder): only what the app's code calls.
package unnamed;

public class EngineConfig {
}
