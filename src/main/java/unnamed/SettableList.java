package unnamed;

import java.util.RandomAccess;

/**
 * RandomAccess marks indexed get as fast for generic list algorithms.
 */
public abstract class SettableList extends b2 implements RandomAccess {
  public abstract void setEnabledFlag(boolean enabled);

  public abstract void setCapacity(int capacity);
}
