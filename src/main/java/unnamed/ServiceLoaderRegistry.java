/*
 * Builds the static services collection once, when the class loads, from a single h5 instance. Its
 * iterator is wrapped in jg and mi and then passed to vp0.N.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderRegistry {

    public static final Collection services;

    static {
        // Fixed provider list; failures are reported the way ServiceLoader reports them.
        Iterator iterator;
        try {
            iterator = Arrays.asList(new h5[]{new h5()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        jg sequence = new jg(iterator, (byte) 4);
        // The cast requires vp0.N to return a Collection, or class initialisation fails.
        services = (Collection) vp0.N(new mi(sequence));
    }
}
