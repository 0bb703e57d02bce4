// Stand-in for AppLovin's shaded okio Path (com.applovin.shadow.okio.Path): only what the app's code calls.
package com.applovin.shadow.okio;

public final class Path {
    public final String path;

    public Path(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
