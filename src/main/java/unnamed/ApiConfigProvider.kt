package unnamed

/**
 * Marks an Application that configures the statistics client; ApiServiceProvider checks for it.
 */
interface ApiConfigProvider
