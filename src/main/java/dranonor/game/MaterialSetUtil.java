/*
 * Sets materials and their color, float and texture values on Image and MeshRenderer components
 * through static Companion methods. Image variants write straight into the component's material.
 * When the Image has none, they write into the static MaterialDefaults.defaultMaterial, so those
 * writes reach every user of that default. MeshRenderer variants go through getMaterialInstance
 * and then make sure a MaterialDestroyer sits on the same game object. Replacing a renderer's
 * material tears that destroyer down first.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Texture2D;

import java.util.ArrayList;

import unnamed.SharedHelpers;
import unnamed.ChainUtils;
import unnamed.MaterialDefaults;
import unnamed.Color;
import unnamed.Asset;
import unnamed.GameLoop;
import unnamed.Combatant;

/**
 * Utility class for setting material properties on components.
 */
public class MaterialSetUtil extends MonoBehaviour {

    public static final Combatant[] exposedFields = new Combatant[0];

    @Override
    public final Combatant[] getFieldBindings(){
        return exposedFields;
    }

    /**
     * These outer static methods only forward to Companion, so either entry point has the same
     * effect.
     */
    public static void updateMaterial(MeshRenderer component) { Companion.refreshMaterial(component); }

    public static void setMaterial(Image component, Material value) { Companion.setImageMaterial(component, value); }

    /**
     * Overloads pick Image or MeshRenderer behavior by the static type of the component argument,
     * and each overload only forwards to the matching named helper.
     */
    public static abstract class Companion {
        public static void setMaterial(Image component, Material value) { setImageMaterial(component, value); }

        public static void setMaterial(MeshRenderer component, Material value) { setRendererMaterial(component, value); }

        public static void setColor(Image component, String id, Color value) { setImageColor(component, id, value); }

        public static void setColor(MeshRenderer component, String id, Color value) { setRendererColor(component, id, value); }

        public static void setFloat(Image component, String id, float value) { setImageFloat(component, id, value); }

        public static void setFloat(MeshRenderer component, String id, float value) { setRendererFloat(component, id, value); }

        public static Material copy(Material value) { return asMaterial(value); }

        /** Gives the renderer its own material instance, destroyed with it. */
        public static void refreshMaterial(MeshRenderer component) {
            component.getMaterialInstance();
            attachMaterialDestroyer(component);
        }

        /**
         * Returns null when ChainUtils.copyObject yields something other than a Material.
         */
        public static Material asMaterial(Material value){
            Asset copy = ChainUtils.copyObject(value);
            return copy instanceof Material ? (Material) copy : null;
        }
        public static void setImageMaterial(Image component, Material value){
            component.material = value;
        }
        /**
         * Only the first MaterialDestroyer found is torn down: destroyMaterials runs on it and it
         * is queued with GameLoop for destruction. The new material is then stored with
         * materialCloned set to false.
         */
        public static void setRendererMaterial(MeshRenderer component, Material value){
            ArrayList components = component.getGameObject().components;
            int size = components.size();
            Component found = null;
            for (int i = 0; i < size; i++) {
                Component candidate = (Component) components.get(i);
                if (candidate instanceof MaterialDestroyer) {
                    found = candidate;
                    break;
                }
            }
            var destroyer = (MaterialDestroyer) found;
            if (!SharedHelpers.isNullOrFalseValue(destroyer)){
                destroyer.destroyMaterials();
                ArrayList objects = GameLoop.objects;
                GameLoop.queueForDestroy(destroyer);
            }
            component.material = value;
            component.materialCloned = false;
        }

        public static void setImageColor(Image component, String id, Color value){
            var material = component.material;
            if (material == null)
                material = MaterialDefaults.defaultMaterial;
            Color color = value.copy();
            // The entry for id is overwritten, so the last color set for a property name is the
            // one kept.
            material.colors.put(id, color.copy());
        }
        public static void setRendererColor(MeshRenderer component, String id, Color value){
            // Takes the material instance, writes into it, then ensures the destroyer exists, in
            // the same order as refreshMaterial.
            var material = component.getMaterialInstance();
            Color color = value.copy();
            material.colors.put(id, color.copy());
            attachMaterialDestroyer(component);
        }

        public static void setImageFloat(Image component, String id, float value){
            var material = component.material;
            if (material == null)
                material = MaterialDefaults.defaultMaterial;
            material.floats.put(id, value);
        }
        public static void setRendererFloat(MeshRenderer component, String id, float value){
            var material = component.getMaterialInstance();
            material.floats.put(id, value);
            attachMaterialDestroyer(component);
        }

        /**
         * No Companion overload forwards to this helper, and it goes through Material.setTexture
         * rather than writing a map directly.
         */
        public static void setImageTexture(Image component, String id, Texture2D value){
            var material = component.material;
            if (material == null)
                material = MaterialDefaults.defaultMaterial;
            material.setTexture(id, value);
        }

        /**
         * Adds a MaterialDestroyer only when none is found, so repeated setter calls do not stack
         * more of them. The new component's targetType is set after GameLoop.addComponent.
         */
        public static void attachMaterialDestroyer(MeshRenderer component){
            try {
                ArrayList components = component.getGameObject().components;
                int size = components.size();
                Component found = null;
                for (int i = 0; i < size; i++) {
                    Component candidate = (Component) components.get(i);
                    if (candidate instanceof MaterialDestroyer) {
                        found = candidate;
                        break;
                    }
                }
                if (SharedHelpers.isNullOrFalseValue((MaterialDestroyer) found)){
                    GameObject gameObject = component.getGameObject();
                    Component newComponent = MaterialDestroyer.class.getDeclaredConstructor().newInstance();
                    ArrayList objects = GameLoop.objects;
                    GameLoop.addComponent(gameObject, newComponent);
                    ((MaterialDestroyer) newComponent).targetType = MaterialDestroyer.type.mesh_renderer;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows the reflection exceptions unchanged without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
