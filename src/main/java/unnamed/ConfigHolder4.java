/*
 * Holds one ProtoSerializer, fixed at construction in a final field.
 */
package unnamed;

public final class ConfigHolder4 {

    public final ProtoSerializer config;

    public ConfigHolder4(ProtoSerializer configuration) {
        this.config = configuration;
    }
}
