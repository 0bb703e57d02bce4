/*
 * When its object is destroyed, this component walks the object's components and picks the first
 * one of the chosen kind. It queues that component's material for destruction through GameLoop and
 * clears the reference. A mesh renderer's material is destroyed only when it is flagged as cloned.
 * An image's material is destroyed whenever one is set.
 */
package dranonor.game;

import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;

import unnamed.GameLoop;

/**
 * Destroys the material instance its object's renderer (or image) got from MaterialSetUtil when
 * the object is destroyed or the material is replaced.
 */
public class MaterialDestroyer extends MonoBehaviour {
    /** Which component's material is owned. */
    public enum type { mesh_renderer, image }

    public type targetType = type.mesh_renderer;

    /** Destroys the owned material instance and clears it from its component. */
    public final void destroyMaterials() {
        // The loop returns after the first matching component, so a second renderer or image on
        // the same object is left as it is.
        for (Object c : getGameObject().components) {
            if (targetType == type.mesh_renderer && c instanceof MeshRenderer) {
                MeshRenderer r = (MeshRenderer) c;
                if (r.materialCloned && r.material != null) destroy(r.material);
                // The reference and flag are cleared even when the material wasn't cloned, so a
                // shared material is dropped from the renderer but not destroyed.
                r.material = null;
                r.materialCloned = false;
                return;
            }
            if (targetType == type.image && c instanceof Image) {
                Image img = (Image) c;
                if (img.material != null) destroy(img.material);
                img.material = null;
                return;
            }
        }
    }

    private static void destroy(Material m) {
        // Destruction is queued through the game loop rather than done in place.
        GameLoop.queueForDestroy(m);
    }

    @Override
    public void onDestroy() {
        destroyMaterials();
    }
}
