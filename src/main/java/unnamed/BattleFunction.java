/*
 * Bundles several small behaviours into one two-argument function, and the mode byte fixed at
 * construction picks which one runs. Mode 0 is a comparator over two game objects that ranks them
 * by their distance from the current camera. Every other mode is a field setter. The first
 * argument is the controller to change and the second is the new value, and these modes return
 * Unit.INSTANCE. Modes 1 to 20 write Battle3DController fields. Modes 21 to 28, and any other
 * value, write BattleController fields. Nothing is kept between calls, and the camera is looked up
 * again on every comparison.
 */
package unnamed;

import dranonor.engine.Camera;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Material;
import dranonor.engine.Transform;
import dranonor.game.Battle3DController;
import dranonor.game.BattleController;

import java.util.ArrayList;

public final class BattleFunction implements TwoArgFunction {
    /**
     * Fixed for the life of the object; each instance behaves as one comparator or one setter.
     */
    public final byte mode;

    public BattleFunction(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Orders objects by distance from the camera, farthest first.
                GameObject gameObject = (GameObject) object;
                GameObject gameObject2 = (GameObject) object2;
                Battle3DController battle3DController = Battle3DController.instance;
                ArrayList arrayList = Camera.cameras;
                // The camera is fetched twice per comparison, once for each distance, and getClass
                // makes a missing camera fail with a NullPointerException before any position is
                // read.
                Component camera = CameraAccess.currentCamera();
                camera.getClass();
                // The distance is the length of the difference between the camera's world position
                // and the second object's world position.
                float distance2 = camera.getTransform().getWorldPosition().minus(gameObject2.getTransform().getWorldPosition()).length();
                Component camera2 = CameraAccess.currentCamera();
                camera2.getClass();
                // The arguments are swapped on purpose: comparing the second object's distance
                // with the first's reverses the natural order. With the first at 3 units and the
                // second at 5, Float.compare(5, 3) is positive, so the first sorts after the
                // second and the farther object comes first.
                return Float.compare(distance2, camera2.getTransform().getWorldPosition().minus(gameObject.getTransform().getWorldPosition()).length());
            case 1:
                Battle3DController battle3DController2 = Battle3DController.instance;
                // Each setter mode calls getClass on the target, so a null controller fails here
                // with a NullPointerException instead of silently doing nothing.
                object.getClass();
                ((Battle3DController) object).hitSplats = (Transform) object2;
                return unit;
            case 2:
                Battle3DController battle3DController3 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).isActive = (Boolean) object2;
                return unit;
            case 3:
                Battle3DController battle3DController4 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).shadows = (Transform) object2;
                return unit;
            case 4:
                Battle3DController battle3DController5 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).zoomObject = (GameObject) object2;
                return unit;
            case 5:
                Battle3DController battle3DController6 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).targetPosition = (Vector3) object2;
                return unit;
            case 6:
                Battle3DController battle3DController7 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).defaultMaterial = (Material) object2;
                return unit;
            case 7:
                Battle3DController battle3DController8 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).alternateMaterial = (Material) object2;
                return unit;
            case 8:
                Battle3DController battle3DController9 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).enemy1Object = (GameObject) object2;
                return unit;
            case 9:
                Battle3DController battle3DController10 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).enemy2Object = (GameObject) object2;
                return unit;
            case 10:
                Battle3DController battle3DController11 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).enemy3Object = (GameObject) object2;
                return unit;
            case 11:
                Battle3DController battle3DController12 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).ally1Object = (GameObject) object2;
                return unit;
            case 12:
                Battle3DController battle3DController13 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).ally2Object = (GameObject) object2;
                return unit;
            case 13:
                Battle3DController battle3DController14 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).angle = (Float) object2;
                return unit;
            case 14:
                Battle3DController battle3DController15 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).ally3Object = (GameObject) object2;
                return unit;
            case 15:
                Battle3DController battle3DController16 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).cameraOffsetZ = (Float) object2;
                return unit;
            case 16:
                Battle3DController battle3DController17 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).cameraOffsetY = (Float) object2;
                return unit;
            case 17:
                Battle3DController battle3DController18 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).billboardRoot = (GameObject) object2;
                return unit;
            case 18:
                Battle3DController battle3DController19 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).orbitRadius = (Float) object2;
                return unit;
            case 19:
                Battle3DController battle3DController20 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).followTargets = (ModCountArrayList) object2;
                return unit;
            case 20:
                Battle3DController battle3DController21 = Battle3DController.instance;
                object.getClass();
                ((Battle3DController) object).sortElements = (Transform) object2;
                return unit;
            case 21:
                // From here on, the target must be a BattleController rather than a
                // Battle3DController, or the cast fails.
                BattleController battleController = BattleController.instance;
                object.getClass();
                ((BattleController) object).playerObject = (GameObject) object2;
                return unit;
            case 22:
                BattleController battleController2 = BattleController.instance;
                object.getClass();
                ((BattleController) object).opponentObject = (GameObject) object2;
                return unit;
            case 23:
                BattleController battleController3 = BattleController.instance;
                object.getClass();
                ((BattleController) object).turnCount = (Integer) object2;
                return unit;
            case 24:
                BattleController battleController4 = BattleController.instance;
                object.getClass();
                ((BattleController) object).autoPlay = (Boolean) object2;
                return unit;
            case 25:
                BattleController battleController5 = BattleController.instance;
                object.getClass();
                ((BattleController) object).roundCount = (Integer) object2;
                return unit;
            case 26:
                BattleController battleController6 = BattleController.instance;
                object.getClass();
                ((BattleController) object).primaryColor = (Color) object2;
                return unit;
            case 27:
                BattleController battleController7 = BattleController.instance;
                object.getClass();
                ((BattleController) object).secondaryColor = (Color) object2;
                return unit;
            case 28:
                BattleController battleController8 = BattleController.instance;
                object.getClass();
                ((BattleController) object).result = (BattleController.match_result_) object2;
                return unit;
            default:
                // Catches every mode not listed above, so an unexpected mode byte sets rootObject
                // instead of raising an error.
                BattleController battleController9 = BattleController.instance;
                object.getClass();
                ((BattleController) object).rootObject = (GameObject) object2;
                return unit;
        }
    }
}
