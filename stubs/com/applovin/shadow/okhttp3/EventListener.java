// Stand-in for AppLovin's shaded okhttp3.EventListener: only what the app's code uses.
package com.applovin.shadow.okhttp3;

public abstract class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }
}
