/*
 * Callback interface with one method, which receives a PackageUtils value for each event.
 */
package unnamed;

public interface Listener {
   void onEvent(PackageUtils pkg);
}
