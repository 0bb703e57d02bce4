package unnamed;

public final class ConfigHolder2 {
    public final String label;
    /**
     * Always "0", the same for every instance.
     */
    public static final String defaultTag;

    static {
        // Touches EmptyBytes so its static initializer runs first.
        String unusedPlaceholder = EmptyBytes.placeholder;
        defaultTag = "0";
    }

    public ConfigHolder2(String str) {
        this.label = str;
    }
}
