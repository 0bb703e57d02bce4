package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Color;
import unnamed.JsonValues;
import unnamed.MultiRoleAdapter;
import unnamed.ProjectionMath;
import unnamed.Quaternion;
import unnamed.TaggedHolder;
import unnamed.Vector3;

/**
 * Camera component: projection settings and the view/projection matrix
 * build.
 */
public final class Camera extends Behaviour {
    // Scene-wide list of registered cameras.
    public static final ArrayList cameras = new ArrayList();
    /** The same list under the name other code uses. */
    public static final ArrayList allCameras = cameras;

    public Color background_color;

    public float fov;

    public float far_clip_plane;

    public float near_clip_plane;

    public boolean orthographic;

    public float orthographic_size;
    /**
     * Scratch matrices that computeViewProjection overwrites on every call; after a call they hold
     * the last pose, view and projection.
     */
    public final TaggedHolder transform = new TaggedHolder((byte) 5);

    public final TaggedHolder view_matrix = new TaggedHolder((byte) 5);

    public final TaggedHolder projection_matrix = new TaggedHolder((byte) 5);

    public final Quaternion rotation = new Quaternion();

    /**
     * Sets the default projection parameters and background colour.
     */
    public Camera() {
        fov = 60.0F;
        near_clip_plane = 0.3F;
        far_clip_plane = 1000.0F;
        background_color = new Color(0.19f, 0.3f, 0.47f, 0.0f);
        orthographic_size = 5.0F;
    }

    /**
     * Inherits behaviour state, projection parameters, and the background
     * colour from another camera.
     */
    @Override
    public void copyFrom(Component source_of_copy, ApiInfo copy_context) {
        super.copyFrom(source_of_copy, copy_context);

        Camera original = (Camera) source_of_copy;

        fov = original.fov;
        near_clip_plane = original.near_clip_plane;
        far_clip_plane = original.far_clip_plane;

        // Copied, so the two cameras never hold the same Color instance and editing one does not
        // recolour the other.
        background_color = original.background_color.copy();

        orthographic = original.orthographic;
        orthographic_size = original.orthographic_size;
    }

    /**
     * Reads the json projection block; absent fields fall back to their
     * defaults.
     */
    @Override
    public void deserialize(Map m, MultiRoleAdapter roleAdapter) {
        super.deserialize(m, roleAdapter);

        fov = JsonValues.nToFloat(m.get("field of view"), 60.0f);
        near_clip_plane = JsonValues.nToFloat(m.get("near clip plane"), 0.3f);
        far_clip_plane = JsonValues.nToFloat(m.get("far clip plane"), 1000.0f);

        // Unlike the fields around it, no default is passed, so the result of nToColorValue for a
        // missing key is stored as is.
        background_color = JsonValues.nToColorValue(m.get("m_BackGroundColor"));

        orthographic = JsonValues.nToBool(m.get("orthographic"), false);
        orthographic_size = JsonValues.nToFloat(m.get("orthographic size"), 5.0f);
    }

    /**
     * Leaves the list on disable; updateRegistration(true) puts it back.
     */
    @Override
    public void onDisable() {
        Camera.cameras.remove(this);
    }

    /**
     * Adds this camera to or removes it from the scene-wide camera list.
     */
    @Override
    public void updateRegistration(boolean isAdd) {
        if (isAdd) {
            // The contains check keeps the list free of duplicates when registration runs more
            // than once.
            if (!Camera.cameras.contains(this)) {
                Camera.cameras.add(this);
            }
        } else {
            Camera.cameras.remove(this);
        }
    }

    /**
     * Rebuilds the view matrix (the Z-flipped inverse of the camera's world
     * pose) and the projection matrix, and writes their product into
     * {@code projection_matrix_buffer}.
     */
    public void computeViewProjection(float aspect_ratio, TaggedHolder projection_matrix_buffer) {
        // Indices 12 to 14 of the world matrix payload are read as the eye position.
        float[] m = (float[]) this.getTransform().getWorldMatrix().payload;

        float eye_tx = m[12];
        float eye_ty = m[13];
        float eye_tz = m[14];

        this.getTransform().copyWorldRotationTo(this.rotation);

        // Rebuilt with unit scale, so the transform's scale never reaches the view matrix.
        this.transform.setFromQuaternion(eye_tx, eye_ty, eye_tz, this.rotation, Camera.unitScale);

        // Inverted in place, turning the camera's world pose into the world-to-camera transform.
        this.transform.invertMatrix(this.transform);

        // Order matters: view = flipZ × inverse(pose), so the Z flip applies after the
        // world-to-camera step.
        this.view_matrix.multiplyMatrices(Camera.flipZMatrix, this.transform);

        if (this.orthographic) {
            float os = this.orthographic_size;
            // Half-width is size × aspect; size 5 at aspect 16/9 gives x from -8.89 to 8.89 and y
            // from -5 to 5.
            ProjectionMath.orthographic(-os * aspect_ratio, os * aspect_ratio,
                    -os, os, this.near_clip_plane, this.far_clip_plane,
                    this.projection_matrix);
        } else {
            ProjectionMath.perspective(this.fov, aspect_ratio, this.near_clip_plane, this.far_clip_plane, this.projection_matrix);
        }

        // Result is projection × view; swapping the operands gives a different matrix.
        projection_matrix_buffer.multiplyMatrices(this.projection_matrix, this.view_matrix);
    }
    /**
     * Shared by every camera, so nothing may write into it.
     */
    public static final TaggedHolder flipZMatrix;

    public static final Vector3 unitScale = new Vector3(1.0F, 1.0F, 1.0F);

    static {
        // Shared Z-flip matrix used by every camera's view-matrix build.
        TaggedHolder flip_matrix = new TaggedHolder((byte) 5);
        // Identity rotation with scale (1, 1, -1) negates only the Z axis.
        flip_matrix.setFromQuaternion(0.0f, 0.0f, 0.0f, new Quaternion(0.0f, 0.0f, 0.0f, 1.0f),
                new Vector3(1.0f, 1.0f, -1.0f));
        flipZMatrix = flip_matrix;
    }
}
