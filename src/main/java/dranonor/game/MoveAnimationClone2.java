/*
 * Holds state for a move animation: source and target Fighter3DInstance, projectiles, timing,
 * points and transforms. It also carries projectile path tables and a projection helper that
 * guards against a zero-length direction.
 */
package dranonor.game;

import unnamed.Quaternion;
import unnamed.Vector3;

public class MoveAnimationClone2 {
    public static final String[] PROJECTILE_PATHS = new String[]{
            "hypothetical_Projectile1",
            "hypothetical_Projectile2",
            "hypothetical_Projectile3",
            "hypothetical_Projectile4"
    };
    /**
     * Parallel to PROJECTILE_PATHS: entry i is PROJECTILE_PATHS[i] plus "/m_IsActive", and the
     * marker table below adds "/relative_to_position_marker" the same way. All three tables must
     * keep the same length and order.
     */
    public static final String[] PROJECTILE_ACTIVE_PATHS = new String[]{
            "hypothetical_Projectile1/m_IsActive",
            "hypothetical_Projectile2/m_IsActive",
            "hypothetical_Projectile3/m_IsActive",
            "hypothetical_Projectile4/m_IsActive"
    };
    public static final String[] PROJECTILE_MARKER_PATHS = new String[]{
            "hypothetical_Projectile1/relative_to_position_marker",
            "hypothetical_Projectile2/relative_to_position_marker",
            "hypothetical_Projectile3/relative_to_position_marker",
            "hypothetical_Projectile4/relative_to_position_marker"
    };

    public enum animation_type_t {
        intro_or_mod(0), attack(1);

        /**
         * Numeric code for each constant: intro_or_mod is 0 and attack is 1.
         */
        public final int value;

        private animation_type_t(int num){
            this.value = num;
        }
    }

    public float elapsed;
    public animation_type_t animationType;
    public Fighter3DInstance sourceFighter;
    public Fighter3DInstance targetFighter;
    public float speedFactor;
    public Fighter3DProjectile[] projectiles;
    public float scale;
    public Vector3 aimOffset;
    public Vector3 aimPoint2;
    public float delay;
    public Vector3 aimPoint;
    public Vector3 axisOffset;
    public Vector3 axisPoint;
    public float duration;
    public boolean flipped;
    public Vector3 startPosition;
    public Vector3 startScale;
    public Quaternion startRotation;
    public Vector3 targetPosition;
    public Vector3 targetScale;
    public Quaternion targetRotation;
    public Vector3 clonePosition;
    public Vector3 cloneScale;
    public Quaternion cloneRotation;
    public Vector3 startPoint;
    public Vector3 endPoint;
    public Vector3 midPoint;
    public Vector3 peakPoint;
    public Vector3 direction;
    public Vector3 upAxis;
    public Vector3 rightAxis;
    public Vector3 forwardAxis;
    public Vector3 velocity;
    public Vector3 lastPosition;
    public Vector3 currentPosition;

    // Normalized projection of the point onto the origin-to-target direction, divided by its length.
    public static float computeProjection(Vector3 origin, Vector3 target, Vector3 point) {
        Vector3 direction = target.subtract(origin);
        Vector3 offset = point.subtract(origin);
        // A zero-length direction, which occurs when origin equals target, returns 0 instead of
        // dividing by zero.
        if (direction.magnitude() == 0.0F) {
            return 0.0F;
        }
        // Example: with origin (0,0,0) and target (0,0,4), point (0,0,1) gives 1 / 4 = 0.25. Point
        // (0,3,0), perpendicular to the direction, gives 0.
        Vector3 pointVec = offset.normalized();
        Vector3 normDir = direction.normalized();
        float dot = pointVec.x * normDir.x;
        dot = pointVec.y * normDir.y + dot;
        return (pointVec.z * normDir.z + dot) / direction.magnitude();
    }
}
