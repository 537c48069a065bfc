/*
 * Four directions, each mapped to a fixed wire number from 0 to 3.
 */
package unnamed;

public enum Direction implements ProtoEnum {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3);

    public final int value;

    Direction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
