/*
 * Routes key and template conversions through the current snapshot in RegistryHolder.DEFAULT,
 * reading that snapshot again on every call. Both parsing directions fall back to wrapper objects
 * when no parser is registered for the type URL. Both serializing directions delegate directly and
 * let GeneralSecurityException propagate.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyManagerWrapper implements KeySerializationHandler {
    @Override
    public final BaseTask lookupKeyData(KeySerialization serialization) {
        RegistryHolder serializationRegistry = RegistryHolder.DEFAULT;
        if (!((RegistrySnapshot) serializationRegistry.state.get()).serializationParsers.containsKey(serialization.typeUrl)) {
            // With no parser for this type URL, the serialization is kept unparsed inside a
            // FallbackObject instead of failing.
            return new FallbackObject(serialization);
        }
        return ((RegistrySnapshot) serializationRegistry.state.get()).parseSerialization(serialization);
    }

    @Override
    public final KeySerialization parseKeyProto(BaseTask task) throws GeneralSecurityException {
        RegistryHolder serializationRegistry = RegistryHolder.DEFAULT;
        return ((RegistrySnapshot) serializationRegistry.state.get()).serializeObject(task);
    }

    @Override
    public final AdRequest5 serializeKey(KeyProvider keyProvider) throws GeneralSecurityException {
        RegistryHolder serializationRegistry = RegistryHolder.DEFAULT;
        return ((RegistrySnapshot) serializationRegistry.state.get()).serializeTemplate(keyProvider);
    }

    @Override
    public final KeyProvider parseKeyTemplate(AdRequest5 adRequest5) throws GeneralSecurityException {
        RegistryHolder serializationRegistry = RegistryHolder.DEFAULT;
        if (!((RegistrySnapshot) serializationRegistry.state.get()).templateParsers.containsKey(adRequest5.typeUrl)) {
            // Template type URLs with no registered parser are wrapped in a KeyTemplateWrapper
            // instead of being rejected.
            return new KeyTemplateWrapper(adRequest5);
        }
        return ((RegistrySnapshot) serializationRegistry.state.get()).parseTemplate(adRequest5);
    }
}
