/*
 * Pure data. The values fixed at birth are final: lifetime, colour, size and the four random
 * draws. Position, velocity and age stay mutable so the owning system can step them each frame.
 * Age starts at 0 by Java's default, because the constructor does not set it.
 */
package unnamed;

/**
 * One live particle: position and velocity (local or world space, as its system stores them),
 * age and lifetime in seconds, start colour and size, and the per-particle random numbers drawn
 * at birth (colour/size over lifetime, force, speed limit).
 */
public final class Particle {
    public float x;
    public float y;
    public float z;
    public float vx;
    public float vy;
    public float vz;
    public float age;
    public final float lifetime;
    public final Color color;
    public final float size;
    public final float colorRandom;
    public final float sizeRandom;
    public final float forceRandom;
    public final float speedLimitRandom;

    public Particle(float x, float y, float z, float vx, float vy, float vz, float lifetime, Color color, float size,
                    float colorRandom, float sizeRandom, float forceRandom, float speedLimitRandom) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
        this.lifetime = lifetime;
        this.color = color;
        this.size = size;
        this.colorRandom = colorRandom;
        this.sizeRandom = sizeRandom;
        this.forceRandom = forceRandom;
        this.speedLimitRandom = speedLimitRandom;
    }
}
