/*
 * Read-only view of an object's state: two int values and six boolean flags.
 */
package unnamed;

public interface StateQueryable {
    int getCount();

    boolean isEnabled();

    boolean isReady();

    int getLevel();

    boolean isActive();

    boolean isVisible();

    boolean isLocked();

    boolean isSelected();
}
