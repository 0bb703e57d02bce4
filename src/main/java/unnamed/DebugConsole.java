package unnamed;

/** Another name for {@link DebugLogHolder}. */
public class DebugConsole extends DebugLogHolder {
}
