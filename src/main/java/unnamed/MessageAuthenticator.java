/*
 * Computes a MAC over a header, and checks a given MAC against one.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface MessageAuthenticator {
    void verifyMac(byte[] mac, byte[] header) throws GeneralSecurityException;
    byte[] computeMac(byte[] header) throws GeneralSecurityException;
}
