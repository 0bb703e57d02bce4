/*
 * Gives two fixed references value semantics. Equality compares both fields with the null-safe
 * Objects.equals, and the hash combines them so equal pairs hash alike. toPair builds a new Kotlin
 * Pair on every call.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * Two values, like Kotlin's {@code Pair}, with the public fields {@code first} and {@code second}
 * that the Java callers read.
 */
public final class ObjectPair implements Serializable {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    public kotlin.Pair toPair() {
        return new kotlin.Pair(first, second);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObjectPair)) return false;
        ObjectPair pair = (ObjectPair) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // For example, a first hashing to 2 and a second hashing to 5 give 2*31+5 = 67; a null
        // field counts as 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
