/*
 * Holds game objects and vectors for a move animation clone, plus a static projection helper.
 */
package dranonor.game;

import dranonor.engine.GameObject;

import unnamed.Vector3;

public class MoveAnimationClone{
    public GameObject[] objects;
    public GameObject sourceObject;
    public GameObject targetObject;
    public GameObject cloneObject;
    public GameObject cloneTarget;
    public Vector3 startVector;
    public Vector3 endVector;
    public Vector3 offsetVector;
    public Vector3 velocity;

    // Normalized projection of the point onto the origin-to-target direction, divided by its length.
    public static float computeProjection(Vector3 origin, Vector3 target, Vector3 point)
    {
        // The result is the cosine between point and direction divided by the origin-to-target
        // distance. Example: origin (0,0,0), target (2,0,0) and point (1,1,0) give 0.707 / 2 ≈
        // 0.354.
        Vector3 direction = target.subtract(origin);
        Vector3 point_vec = point.subtract(origin).normalized();
        Vector3 norm_dir = direction.normalized();
        float dot = point_vec.x * norm_dir.x;
        dot = point_vec.y * norm_dir.y + dot;
        return (point_vec.z * norm_dir.z + dot) / direction.magnitude();
    }
}
