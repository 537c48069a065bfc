/*
 * Eager singleton that builds one SharedValuesImpl at class load, wraps it in a ValueBox and
 * returns it from get().
 */
package unnamed;

public final class ProviderSingleton implements ProviderHolder {
   public static final ProviderSingleton instance = new ProviderSingleton();
   public final ValueBox provider;

   public ProviderSingleton() {
      SharedValuesImpl values = new SharedValuesImpl();
      provider = new ValueBox(values);
   }

   @Override
   public final Object get() {
      return (SharedValues) provider.value;
   }
}
