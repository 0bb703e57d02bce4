// Stand-in for Play services' binder stub base under its other renamed name: it is BinderStub.
package unnamed;

public abstract class RemoteStub extends BinderStub {
    public RemoteStub(String descriptor) {
        super(descriptor);
    }
}
