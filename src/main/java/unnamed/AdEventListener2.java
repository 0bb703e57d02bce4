package unnamed;

public interface AdEventListener2 {
    void onEvent(AdEvent3 adEvent);
    void onPause();
    void onResume();
}
