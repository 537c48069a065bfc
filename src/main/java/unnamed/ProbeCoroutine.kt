/*
 * Suspending wrapper that simply calls runProbe() on the given host.
 */
package unnamed

internal suspend fun probe(host: ProbeTarget) {
    host.runProbe()
}
