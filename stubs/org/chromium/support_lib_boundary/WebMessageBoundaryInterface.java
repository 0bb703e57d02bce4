// Stand-in for the SDK class org.chromium.support_lib_boundary.WebMessageBoundaryInterface: only what the app's code calls.
package org.chromium.support_lib_boundary;
import java.lang.reflect.InvocationHandler;
import unnamed.*;


/**
 * All three getters return null here, whereas a message from the WebView provider supplies its
 * data, payload and ports.
 */
public class WebMessageBoundaryInterface {

    public Object getData() { return null; }

    public InvocationHandler getMessagePayload() { return null; }

    public InvocationHandler[] getPorts() { return null; }
}
