/*
 * Copies an AdRequest3 with all fields kept except count, which takes the override when it is
 * positive.
 */
package unnamed;

import java.util.function.UnaryOperator;

public final class RecordCopyOperator implements UnaryOperator {
    public final int override;

    public RecordCopyOperator(int override) {
        super();
        this.override = override;
    }

    @Override
    public final Object apply(Object object) {
        AdRequest3 request = (AdRequest3)object;
        String name = request.name;
        int code = request.code;
        AdOptions adOptions = request.options;
        // A zero or negative override keeps the request's count; e.g. override 5 with count 2
        // gives 5, override 0 gives 2.
        int count = this.override > 0 ? this.override : request.count;
        boolean enabled = request.enabled;
        return new AdRequest3(name, code, adOptions, count, enabled);
    }
}
