/*
 * Single-method callback that is handed a DisplayCutoutInfo value.
 */
package unnamed;

public interface OnNotchReadyListener {
   void onNotchReady(DisplayCutoutInfo info);
}
