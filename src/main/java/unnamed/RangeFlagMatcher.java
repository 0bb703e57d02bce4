/*
 * Tests two positions against two bounds under a bit mask. Group 0 compares posX with lowerX,
 * group 1 posX with upperX, group 2 posY with lowerX and group 3 posY with upperX. A group whose
 * bits are all clear is skipped, and the result is true only when every active group accepts its
 * outcome, so a mask of 0 always matches.
 */
package unnamed;

public final class RangeFlagMatcher {
    public int mask;
    public int posX;
    public int posY;
    public int lowerX;
    public int upperX;

    // Each 4-bit group of the mask selects which comparison outcomes (1 = greater, 2 = equal, 4 = less) are accepted.
    public final boolean matchesFlags() {
        int mask = this.mask;
        // Holds the last group's outcome. It starts at 2, so an equal comparison needs no
        // assignment.
        int i = 2;
        if ((mask & 7) != 0) {
            int posX = this.posX;
            int lowerX = this.lowerX;
            // Example: with mask 0x3, posX 5 and lowerX 5, the outcome is 2, and 2 & 3 is nonzero,
            // so this group passes.
            if (((posX > lowerX ? 1 : posX == lowerX ? 2 : 4) & mask) == 0) {
                return false;
            }
        }
        if ((mask & 0x70) != 0) {
            int posX = this.posX;
            int upperX = this.upperX;
            if (((posX > upperX ? 1 : posX == upperX ? 2 : 4) << 4 & mask) == 0) {
                return false;
            }
        }
        if ((mask & 0x700) != 0) {
            int posY = this.posY;
            int lowerX = this.lowerX;
            if (((posY > lowerX ? 1 : posY == lowerX ? 2 : 4) << 8 & mask) == 0) {
                return false;
            }
        }
        if ((mask & 0x7000) != 0) {
            int posY = this.posY;
            int upperX = this.upperX;
            if (posY > upperX) {
                i = 1;
            } else if (posY != upperX) {
                i = 4;
            }
            if ((mask & i << 12) == 0) {
                return false;
            }
        }
        return true;
    }
}
