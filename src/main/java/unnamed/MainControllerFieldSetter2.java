/*
 * Assigns one MainController field, chosen by the byte given at construction, behind the
 * TwoArgFunction interface. invoke casts its first argument to MainController and its second to
 * the chosen field's type (or unwraps it, for index 9), stores it, and returns Unit.INSTANCE in
 * every case.
 */
package unnamed;

import dranonor.engine.Canvas;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.MainController;

public final class MainControllerFieldSetter2 implements TwoArgFunction {
  public MainControllerFieldSetter2(byte fieldId) {
    this.fieldId = fieldId;
  }

  // Assigns t2 to the field of the MainController t1 that fieldId selects.
  @Override
  public final Object invoke(Object t1, Object t2) {
    // A second argument of the wrong type throws ClassCastException before anything is stored,
    // while null passes each cast.
    switch (fieldId) {
      case 0:
        ((MainController) t1).vector2Value = ((Vector2) t2);
        break;
      case 1:
        ((MainController) t1).canvas = ((Canvas) t2);
        break;
      case 2:
        ((MainController) t1).stringValue = ((String) t2);
        break;
      case 3:
        ((MainController) t1).textMesh = ((TextMeshProUGUI) t2);
        break;
      case 4:
        ((MainController) t1).color = ((Color) t2);
        break;
      case 5:
        ((MainController) t1).secondTextMesh = ((TextMeshProUGUI) t2);
        break;
      case 6:
        ((MainController) t1).image = ((Image) t2);
        break;
      case 7:
        ((MainController) t1).secondImage = ((Image) t2);
        break;
      case 8:
        ((MainController) t1).sprite = ((Sprite) t2);
        break;
      // Unlike the other cases, index 9 stores the value held inside a ByteArrayWrapper, and maps
      // a null argument to null instead of dereferencing it.
      case 9:
        ((MainController) t1).wrappedValue = (t2 == null) ? null : ((ByteArrayWrapper) t2).value;
        break;
      case 10:
        ((MainController) t1).secondStringValue = ((String) t2);
        break;
      case 11:
        ((MainController) t1).flag = ((Boolean) t2);
        break;
      case 12:
        ((MainController) t1).savedGraphicState = ((MainController.saved_graphic_state_t) t2);
        break;
      case 13:
        ((MainController) t1).thirdStringValue = ((String) t2);
        break;
      case 14:
        ((MainController) t1).list = ((ModCountArrayList)t2);
        break;
      case 15:
        ((MainController) t1).gameObject = ((GameObject) t2);
        break;
      case 16:
        ((MainController) t1).vector3Value = ((Vector3) t2);
        break;
      case 17:
        ((MainController) t1).material = ((Material) t2);
        break;
      case 18:
        ((MainController) t1).secondGameObject = ((GameObject) t2);
        break;
      case 19:
        ((MainController) t1).secondMaterial = ((Material) t2);
        break;
      case 20:
        ((MainController) t1).thirdMaterial = ((Material) t2);
        break;
      case 21:
        ((MainController) t1).fourthMaterial = ((Material) t2);
        break;
      case 22:
        ((MainController) t1).fifthMaterial = ((Material) t2);
        break;
      case 23:
        ((MainController) t1).sixthMaterial = ((Material) t2);
        break;
      case 24:
        ((MainController) t1).drawType = ((MainController.draw_type) t2);
        break;
      case 25:
        ((MainController) t1).secondSprite = ((Sprite) t2);
        break;
      case 26:
        ((MainController) t1).thirdSprite = ((Sprite) t2);
        break;
      case 27:
        ((MainController) t1).secondFlag = ((Boolean) t2);
        break;
      case 28:
        ((MainController) t1).thirdGameObject = ((GameObject) t2);
        break;
      // Any index not listed above, including 29 and higher and negative bytes, sets
      // colorGradient, so an unknown index never raises an error.
      default:
        ((MainController) t1).colorGradient = ((ColorGradient) t2);
        break;
    }
    return Unit.INSTANCE;
  }

  /**
   * Read on every invoke but set only in the constructor, so a given instance always targets the
   * same field.
   */
  public final byte fieldId;
}
