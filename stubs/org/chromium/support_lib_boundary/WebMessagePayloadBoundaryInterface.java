// Stand-in for the SDK class org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface: only what the app's code calls.
package org.chromium.support_lib_boundary;
import unnamed.*;


/**
 * Every payload here reports type 0 yet carries nothing, since both the string and the buffer
 * getters return null.
 */
public class WebMessagePayloadBoundaryInterface {

    public Object getAsArrayBuffer() { return null; }

    public Object getAsString() { return null; }

    public int getType() { return 0; }
}
