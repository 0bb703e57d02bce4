/*
 * Stores each emitted value into the holder's value field and then throws AbortFlowException
 * carrying this collector, so the flow stops at that value. Both branches of the kind switch do
 * the same thing.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class AbortingCollector implements EmissionCollector {
    public final byte kind;
    public final ConfigHolder3 sink;

    public AbortingCollector(ConfigHolder3 sink, byte c) {
        this.kind = c;
        this.sink = sink;
    }

    @Override
    public final Object emit(Object obj, Resumable continuation) {
        byte opCode = this.kind;
        ConfigHolder3 holder = this.sink;
        switch (opCode) {
            case 0:
                holder.value = obj;
                throw new AbortFlowException(this);
            default:
                holder.value = obj;
                throw new AbortFlowException(this);
        }
    }
}
