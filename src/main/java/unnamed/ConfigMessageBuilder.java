/*
 * Builder that passes its default instance straight to GeneratedBuilderBase.
 */
package unnamed;

public final class ConfigMessageBuilder extends GeneratedBuilderBase {
    public ConfigMessageBuilder(wf4 defaultInstance) {
        super(defaultInstance);
    }
}
