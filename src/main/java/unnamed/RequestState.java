package unnamed;

public final class RequestState extends DebugLogHolder {
    public Asset handler;
    public Invokable callback;
    public RequestMode mode = RequestMode.None;
    /** Result of a finished load, its status and the callback run when it completes (game code). */
    public Object result;
    public RequestStatus status = RequestStatus.None;
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> completed;
}
