// Stand-in for the SDK interface org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Empty, while the library's interface declares methods to get, list and delete profiles.
 */
public interface ProfileStoreBoundaryInterface {
}
