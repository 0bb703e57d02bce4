/*
 * invoke casts the path to String, so any other argument type throws ClassCastException; a missing
 * file gives null from the app.
 */
package unnamed;

import dranonor.android.DranonorApp;

/** Reads an asset file through the app (kind 2: String path to byte[], null when missing). */
public final class AssetListener implements AssetSource {
    public final DranonorApp app;
    public final byte kind;

    public AssetListener(DranonorApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object path) {
        return app.readAsset((String) path);
    }
}
