/*
 * Checks x and y each against minX and minY using four 3-bit groups of flags (x/minX in bits 0–2,
 * x/minY in 4–6, y/minX in 8–10, y/minY in 12–14), where 1 allows greater, 2 equal and 4 less, and
 * an empty group imposes nothing; for example, flags 3 with x equal to minX passes.
 */
package unnamed;

public final class AlignmentChecker {
    public int flags;

    public int minX;
    public int minY;
    public int x;
    public int y;

    public boolean satisfiesConstraints() {
        if (
                (this.flags & 7) != 0
                        && ((this.x > this.minX ? 1 : (this.x == this.minX ? 2 : 4)) & this.flags) == 0
        ) return false;
        if (
                (this.flags & 112) != 0
                        && ((this.x > this.minY ? 1 : (this.x == this.minY ? 2 : 4)) << 4 & this.flags) == 0
        ) return false;
        if (
                (this.flags & 1792) != 0
                        && ((this.y > this.minX ? 1 : (this.y == this.minX ? 2 : 4)) << 8 & this.flags) == 0
        ) return false;
        return (this.flags & 28672) == 0
                || (((this.y > this.minY ? 1 : (this.y == this.minY ? 2 : 4)) << 12 & this.flags) != 0);
    }
}
