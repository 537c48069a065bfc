/*
 * Holds shared singletons: the class's own INSTANCE and one SchemaInfoFactory built over
 * GeneratedInfoSource.INSTANCE.
 */
package unnamed;

public final class DefaultInstances {
   public static final DefaultInstances INSTANCE = new DefaultInstances();
   public static final SchemaInfoFactory messageInfoFactory = new SchemaInfoFactory(GeneratedInfoSource.INSTANCE);
}
