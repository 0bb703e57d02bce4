package unnamed;

/** The operation a coroutine waits on while a web request runs; done is raised when it ends. */
public final class HttpCallback extends AsyncOperation {
}
