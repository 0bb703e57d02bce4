// Stand-in for Kotlin's Unit under a renamed holder: UNIT is kotlin.Unit.INSTANCE.
package unnamed;

public final class Constants {
    public static final kotlin.Unit UNIT = kotlin.Unit.INSTANCE;
}
