package unnamed;

import java.util.HashSet;

public abstract class Globals {
    public static float primaryValue;
    public static float secondaryValue;
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
    public static boolean tertiaryFlag;
    public static final HashSet primarySet = new HashSet();
    public static final HashSet secondarySet = new HashSet();
}
