/*
 * Holds four maps, of serializers, parsers, lite serializers and lite parsers, keyed by class or
 * by type name, inside a RegistryState behind an AtomicReference. Each register method is
 * synchronized on the registry. It builds a holder from the current state, adds the entry or
 * rejects a conflicting one, and then publishes a new RegistryState built from that holder. The
 * static block builds DEFAULT with one serializer and one lite serializer. If that registration
 * throws, the exception is logged and DEFAULT is left null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class SerializationRegistry {

    public static final SerializationRegistry DEFAULT;

    /**
     * Replaced as a whole on each successful registration rather than modified in place.
     */
    public final AtomicReference state;

    static {
        SerializationRegistry registry;
        try {
            registry = new SerializationRegistry();
            registry.registerSerializer(new SerializerEntry(KeyType.class, SerializerSpec.INSTANCE));
            registry.registerLiteSerializer(new LiteSerializerEntry(
                    KeyTemplateWrapper.class, LiteSerializerSpec.INSTANCE));
        } catch (Exception e) {
            Logs.logException(e);
            // Callers of DEFAULT must cope with null when static registration failed.
            registry = null;
        }
        DEFAULT = registry;
    }

    public SerializationRegistry() {
        InitErrorHolder holder = new InitErrorHolder((byte) 13);
        // A new registry starts from a fresh InitErrorHolder rather than from another registry's
        // state.
        this.state = new AtomicReference(new RegistryState(holder));
    }

    /**
     * Serializers are keyed by the entry's class. Only re-registering the very same instance
     * passes; any other entry for that class, even an equal one, throws GeneralSecurityException.
     */
    public final synchronized void registerSerializer(SerializerEntry entry) throws GeneralSecurityException {
        AtomicReference stateRef = state;
        RegistryState currentState = (RegistryState) stateRef.get();
        // Changes go into a holder built from the current state, and the live state is replaced
        // only at the end, so a rejected entry leaves the registry as it was.
        InitErrorHolder error = new InitErrorHolder(currentState);
        HashMap serializers = (HashMap) error.serializers;
        Class type = entry.type;
        if (serializers.containsKey(type)) {
            SerializerEntry existing = (SerializerEntry) serializers.get(type);
            if (!existing.equals(entry) || entry != existing) {
                StringBuilder sb = new StringBuilder();
                sb.append("Attempt to register non-equal serializer for already existing object of type: ");
                sb.append(type.toString());
                throw new GeneralSecurityException(sb.toString());
            }
        } else {
            serializers.put(type, entry);
        }
        // A state is published even when the same entry was already present and nothing was added.
        stateRef.set(new RegistryState(error));
    }

    /**
     * Parsers are keyed by the entry's type name string; the same-instance rule applies as for
     * serializers.
     */
    public final synchronized void registerParser(ParserEntry entry) throws GeneralSecurityException {
        AtomicReference stateRef = state;
        RegistryState currentState = (RegistryState) stateRef.get();
        InitErrorHolder error = new InitErrorHolder(currentState);
        HashMap serializers = (HashMap) error.parsers;
        String typeUrl = entry.typeName;
        if (serializers.containsKey(typeUrl)) {
            ParserEntry existing = (ParserEntry) serializers.get(typeUrl);
            if (!existing.equals(entry) || entry != existing) {
                StringBuilder sb = new StringBuilder();
                sb.append("Attempt to register non-equal parser for already existing object of type: ");
                sb.append(typeUrl);
                throw new GeneralSecurityException(sb.toString());
            }
        } else {
            serializers.put(typeUrl, entry);
        }
        stateRef.set(new RegistryState(error));
    }

    /**
     * Lite serializers live in their own map, keyed by class, separate from ordinary serializers
     * for the same class.
     */
    public final synchronized void registerLiteSerializer(LiteSerializerEntry entry)
            throws GeneralSecurityException {
        AtomicReference stateRef = state;
        RegistryState currentState = (RegistryState) stateRef.get();
        InitErrorHolder error = new InitErrorHolder(currentState);
        HashMap serializers = (HashMap) error.liteSerializers;
        Class type = entry.type;
        if (serializers.containsKey(type)) {
            LiteSerializerEntry existing = (LiteSerializerEntry) serializers.get(type);
            // Only the identical instance passes, since an equal but distinct entry still fails
            // the reference check.
            if (!existing.equals(entry) || entry != existing) {
                StringBuilder sb = new StringBuilder();
                sb.append("Attempt to register non-equal serializer for already existing object of type: ");
                sb.append(type.toString());
                throw new GeneralSecurityException(sb.toString());
            }
        } else {
            serializers.put(type, entry);
        }
        stateRef.set(new RegistryState(error));
    }

    /**
     * Lite parsers are keyed by type name in their own map, under the same same-instance rule.
     */
    public final synchronized void registerLiteParser(LiteParserEntry entry)
            throws GeneralSecurityException {
        AtomicReference stateRef = state;
        RegistryState currentState = (RegistryState) stateRef.get();
        InitErrorHolder error = new InitErrorHolder(currentState);
        HashMap parsers = (HashMap) error.liteParsers;
        String typeUrl = entry.typeName;
        if (parsers.containsKey(typeUrl)) {
            LiteParserEntry existing = (LiteParserEntry) parsers.get(typeUrl);
            if (!existing.equals(entry) || entry != existing) {
                StringBuilder sb = new StringBuilder();
                sb.append("Attempt to register non-equal parser for already existing object of type: ");
                sb.append(typeUrl);
                throw new GeneralSecurityException(sb.toString());
            }
        } else {
            parsers.put(typeUrl, entry);
        }
        // Publishes the new state the same way as the other register methods.
        stateRef.set(new RegistryState(error));
    }

}
