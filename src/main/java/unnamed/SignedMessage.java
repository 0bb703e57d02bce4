/*
 * Holds an immutable signed-message record: a source reference, a BigInteger value, a state and an
 * optional version. It gives its base class type byte 20 and answers the base getters from its own
 * fields.
 */
package unnamed;

import java.math.BigInteger;

public final class SignedMessage extends SignedMessageBase {
    public final SourceRef source;
    public final StateEnum state;
    public final BigInteger value;
    public final Integer version;

    public SignedMessage(SourceRef sourceRef, BigInteger bigInteger, StateEnum stateEnum, Integer num) {
        super((byte) 20);
        this.source = sourceRef;
        this.value = bigInteger;
        this.state = stateEnum;
        this.version = num;
    }

    @Override
    public final Integer getVersion() {
        return this.version;
    }

    @Override
    public final StateEnum getState() {
        return this.state;
    }

    @Override
    public final KeyProvider getSource() {
        return this.source;
    }
}
