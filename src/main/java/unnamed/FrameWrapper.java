/*
 * Thin builder subclass that hands a wf4 message straight to GeneratedBuilderBase.
 */
package unnamed;

public final class FrameWrapper extends GeneratedBuilderBase
{
	public FrameWrapper(wf4 message)
	{
		super(message);
	}
}
