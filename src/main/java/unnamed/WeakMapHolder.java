/*
 * Holds one shared WeakHashMap whose entries vanish once their keys lose every strong reference.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakMapHolder {
   public static final WeakHashMap cache;
   public static final WeakMapHolder instance;

   static {
      WeakMapHolder holder = new WeakMapHolder();
      instance = holder;
      cache = new WeakHashMap();
   }
}
