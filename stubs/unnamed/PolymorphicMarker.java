// Stand-in for a renamed SDK internal (kotlinx.serialization @Polymorphic): only what the app's code calls.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PolymorphicMarker {
}
