// Stand-in for a renamed SDK function type (Guava/AppLovin Function): maps one value to another.
package unnamed;

public interface Transform {
    Object apply(Object value);
}
