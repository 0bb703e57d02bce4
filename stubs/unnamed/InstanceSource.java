// Stand-in for dagger's Provider: supplies an instance.
package unnamed;

public interface InstanceSource {
    Object get();
}
