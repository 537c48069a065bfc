/*
 * Exposes DefaultInstances.INSTANCE as an implicitly static final interface constant.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultInstances defaultInstance = DefaultInstances.INSTANCE;
}
