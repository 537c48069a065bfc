/*
 * TEMPORARY (branch marquee): the members the edge-lighting screen calls on the ads layer, which the
 * ads helper writes (branch ads). Drop this file when that lands.
 */
package unnamed;

public final class AdsConfig {
    public static AdsConfig instance;
}
