/*
 * Produces a key task from a key request and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyProvider2 {
  BaseTask createKey(KeyRequest keyRequest) throws GeneralSecurityException;
}
