/*
 * Picks, once during class initialisation, the dispatcher kept in mainDispatcher. The choice rests
 * on a system property and on whether MainDispatcherHolder provides a main dispatcher.
 */
package unnamed;

public abstract class MainDispatch {

    public static final ParallelDispatcher mainDispatcher;

    // The main dispatcher is used only when the system property opts in and a main dispatcher is present.
    static {
        int configValue = SystemConfig.flag;
        String property = null;
        // A SecurityException from reading the property is swallowed, which leaves property null
        // and so selects FallbackExecutor.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException se) {
        }
        ParallelDispatcher chosen;
        // A missing property, or any text that parseBoolean does not read as "true" in any letter
        // case, picks FallbackExecutor.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            chosen = FallbackExecutor.instance;
        } else {
            SharedDispatcher shared = DispatcherRegistry.defaultDispatcher;
            MainDispatcher main = MainDispatcherHolder.dispatcher;
            chosen = main;
            MainDispatcher immediate = main != null ? main.immediateDispatcher : null;
            if (chosen == null) {
                chosen = FallbackExecutor.instance;
            }
        }
        mainDispatcher = chosen;
    }
}
