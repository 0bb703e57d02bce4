/*
 * Declares how a primitive is built from a key provider; construction may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    AdRequest5 createPrimitive(KeyProvider keyProvider) throws GeneralSecurityException;
}
