package unnamed;

public interface ResultCallback {

    public void onComplete();
}
