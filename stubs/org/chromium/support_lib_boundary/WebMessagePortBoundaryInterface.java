// Stand-in for the SDK class org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface: only what the app's code calls.
package org.chromium.support_lib_boundary;
import unnamed.*;


/**
 * Empty, whereas the library's port declares methods to post messages, close the port and set a
 * callback.
 */
public class WebMessagePortBoundaryInterface {
}
