package unnamed;

public interface HasLifecycle {
    j62 getLifecycle();
}
