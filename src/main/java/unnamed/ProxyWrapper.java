package unnamed;

public final class ProxyWrapper extends tf4 {

    public ProxyWrapper(wf4 defaultInstance) {
        super(defaultInstance);
    }
}
