package unnamed;

public final class MathUtils {
    /** (a - b) / c + d: with c = 2, the far edge of a size-b box centred in a. */
    public static float compute(int a, float b, int c, float d) {
        return (a - b) / c + d;
    }
}
