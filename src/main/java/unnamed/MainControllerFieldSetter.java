/*
 * Writes one MainController field chosen by a byte opcode, so one class can serve as many
 * two-argument setters. invoke casts the first argument to MainController and the second to that
 * field's type, stores it, and returns Unit.INSTANCE. Each branch first reads
 * MainController.instance, which makes the JVM initialize MainController, then null-checks the
 * target with getClass before casting. Opcode 29 and any unmatched value, negatives included, fall
 * to the default branch, which writes the Vector2 field.
 */
package unnamed;

import dranonor.engine.Animation;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;
import dranonor.game.AnimalAnimationCommands;
import dranonor.game.MainController;

public final class MainControllerFieldSetter implements TwoArgFunction {
    /**
     * Fixed in the constructor, so a given setter always writes the same field. For example, 4
     * writes firstImage and 23 writes sprite.
     */
    public final byte opcode;

    public MainControllerFieldSetter(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object instance, Object value) {
        // Every branch returns this same object, so a caller learns nothing from the result beyond
        // the write having finished without an exception.
        Object unit = Unit.INSTANCE;
        switch (opcode) {
            // In this and the other branches without a value.getClass() check, a null value passes
            // the cast and is stored as null.
            case 0: {
                MainController current = MainController.instance;
                // A null target throws NullPointerException here, before the cast. A value of the
                // wrong type throws ClassCastException from the cast in the assignment, which runs
                // before the store, so the field keeps its old value.
                instance.getClass();
                ((MainController) instance).firstGameObject = (GameObject) value;
                return unit;
            }
            case 1: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).secondGameObject = (GameObject) value;
                return unit;
            }
            case 2: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).thirdGameObject = (GameObject) value;
                return unit;
            }
            case 3: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).transform = (Transform) value;
                return unit;
            }
            case 4: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).firstImage = (Image) value;
                return unit;
            }
            case 5: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).secondImage = (Image) value;
                return unit;
            }
            case 6: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).thirdImage = (Image) value;
                return unit;
            }
            case 7: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).fourthImage = (Image) value;
                return unit;
            }
            // Opcode 8 is the only branch that stores an AnimalAnimationCommands object.
            case 8: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).animalAnimationCommands = (AnimalAnimationCommands) value;
                return unit;
            }
            case 9: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).fifthImage = (Image) value;
                return unit;
            }
            // The value must be a TextMeshProUGUI, or the cast fails and the field is left as it
            // was.
            case 10: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).textMesh = (TextMeshProUGUI) value;
                return unit;
            }
            case 11: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).fourthGameObject = (GameObject) value;
                return unit;
            }
            case 12: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).animation = (Animation) value;
                return unit;
            }
            case 13: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).fifthGameObject = (GameObject) value;
                return unit;
            }
            case 14: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).firstRectTransform = (RectTransform) value;
                return unit;
            }
            case 15: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).secondRectTransform = (RectTransform) value;
                return unit;
            }
            case 16: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).thirdRectTransform = (RectTransform) value;
                return unit;
            }
            case 17: {
                MainController current = MainController.instance;
                instance.getClass();
                // Unlike the plain reference branches, this one rejects a null value with
                // NullPointerException before the cast. The value must also be a Float: passing
                // 1.5, which boxes to a Double, throws ClassCastException.
                value.getClass();
                ((MainController) instance).floatValue = (Float) value;
                return unit;
            }
            case 18: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).sixthGameObject = (GameObject) value;
                return unit;
            }
            // firstText, secondText and thirdText accept any String, including null. A non-String
            // such as a StringBuilder fails the cast.
            case 19: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).firstText = (String) value;
                return unit;
            }
            case 20: {
                MainController current = MainController.instance;
                instance.getClass();
                // The Boolean branch applies the same up-front null check to the value, so only a
                // real Boolean is stored.
                value.getClass();
                ((MainController) instance).flag = (Boolean) value;
                return unit;
            }
            case 21: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).seventhGameObject = (GameObject) value;
                return unit;
            }
            case 22: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).secondText = (String) value;
                return unit;
            }
            case 23: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).sprite = (Sprite) value;
                return unit;
            }
            case 24: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).thirdText = (String) value;
                return unit;
            }
            case 25: {
                MainController current = MainController.instance;
                // Cases 25 to 28 fill the four AnimationTrack fields in order, from first to
                // fourth.
                instance.getClass();
                ((MainController) instance).firstTrack = (AnimationTrack) value;
                return unit;
            }
            case 26: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).secondTrack = (AnimationTrack) value;
                return unit;
            }
            case 27: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).thirdTrack = (AnimationTrack) value;
                return unit;
            }
            case 28: {
                MainController current = MainController.instance;
                instance.getClass();
                ((MainController) instance).fourthTrack = (AnimationTrack) value;
                return unit;
            }
            default: {
                MainController current = MainController.instance;
                instance.getClass();
                // The value is null-checked here as well, then must be a Vector2 to pass the cast.
                value.getClass();
                ((MainController) instance).vector = (Vector2) value;
                return unit;
            }
        }
    }
}
