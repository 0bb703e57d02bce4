// Stand-in for a Pangle SDK internal request (com.bytedance.sdk.openadsdk.rek.wuh.ez): only what the app's code calls.
package com.bytedance.sdk.openadsdk.rek.wuh;

public class ez {
    public String url;

    public void wuh(String url) {
        this.url = url;
    }
}
