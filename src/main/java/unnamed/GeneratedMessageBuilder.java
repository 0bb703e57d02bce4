/*
 * Builder that passes the message it wraps straight to GeneratedBuilderBase.
 */
package unnamed;

public final class GeneratedMessageBuilder extends GeneratedBuilderBase {
	public GeneratedMessageBuilder(final wf4 message) {
		super(message);
	}
}
