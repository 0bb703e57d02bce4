/*
 * Creates one shared um, built with byte 4, during class initialization.
 */
package unnamed;

public abstract class RunnerConstants {
	public static final um DEFAULT_RUNNER;

	static {
		DEFAULT_RUNNER = new um((byte) 4);
	}
}
