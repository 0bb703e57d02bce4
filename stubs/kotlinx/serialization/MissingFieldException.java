// Stand-in for the SDK class kotlinx.serialization.MissingFieldException: only what the app's code calls.
package kotlinx.serialization;
import java.util.ArrayList;
import unnamed.*;


/**
 * Both constructors drop their arguments, so getMessage is null, whereas the library's exception
 * names the missing fields.
 */
public class MissingFieldException extends RuntimeException {

    public MissingFieldException() {
    }

    public MissingFieldException(Object p0, ArrayList p1) {
    }
}
