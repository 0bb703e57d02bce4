package unnamed;

public final class RequestState extends DebugLogHolder {
    public Asset handler;
    public Invokable callback;
    public RequestMode mode = RequestMode.None;
}
