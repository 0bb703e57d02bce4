/*
 * Returns a value chosen by kind when invoked: a newly built mesh, a fresh list, Unit after
 * reopening the token popup, or what callMethod on the stored target returns. Unknown kinds return
 * null. Kind 17 casts target to RateAppControl, so it needs the two-argument constructor.
 */
package unnamed;

import dranonor.engine.Mesh;
import dranonor.game.PopupController;
import dranonor.game.RateAppControl;

/**
 * Argument-free callbacks chosen by kind: 10 builds the built-in quad mesh, 18 makes a new list
 * (for list fields), 20-24 are the OK buttons of the shuffle-token info popups, which go back to
 * the get-tokens popup, 17 is the OK of RateAppControl's review popup (opens the store's review).
 */
public final class PopupCallback implements Thunk {
    public final byte kind;
    public Object target;

    public PopupCallback(byte kind) {
        this.kind = kind;
    }

    public PopupCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 10:
                return quad();
            case 18:
                return new ModCountArrayList();
            case 20: case 21: case 22: case 23: case 24:
                // With no PopupController instance nothing opens, but Unit is still returned.
                if (PopupController.instance != null) PopupController.instance.showGetTokensPopup();
                return Unit.INSTANCE;
            case 17:
                return ((RateAppControl) target).callMethod("ClickYesOnRate", new Object[0]);
            default:
                return null;
        }
    }

    /** A 1x1 quad centred on the origin, facing -z (Unity's built-in quad). */
    private static Mesh quad() {
        Mesh m = new Mesh();
        m.name = "Quad";
        m.vertices = new Vector3[]{new Vector3(-0.5f, -0.5f, 0f), new Vector3(0.5f, -0.5f, 0f), new Vector3(-0.5f, 0.5f, 0f), new Vector3(0.5f, 0.5f, 0f)};
        m.normals = new Vector3[]{new Vector3(0f, 0f, -1f), new Vector3(0f, 0f, -1f), new Vector3(0f, 0f, -1f), new Vector3(0f, 0f, -1f)};
        m.uvs = new Vector2[]{new Vector2(0f, 0f), new Vector2(1f, 0f), new Vector2(0f, 1f), new Vector2(1f, 1f)};
        // Two triangles over the four corners: (0,3,1) covers the lower-right half and (3,0,2) the
        // upper-left, and both are wound the same way.
        m.triangles = new Integer[]{0, 3, 1, 3, 0, 2};
        return m;
    }
}
