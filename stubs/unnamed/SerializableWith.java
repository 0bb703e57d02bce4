// Stand-in for a renamed SDK internal (kotlinx.serialization @Serializable(with=...)): only what the app's code calls.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
    Class<?> with();
}
