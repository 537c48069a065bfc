/*
 * Static one-line wrappers around the platform android.net.http builders. Each method forwards its
 * single value to one setter on HttpEngine.Builder, QuicOptions.Builder,
 * ConnectionMigrationOptions.Builder, DnsOptions.Builder or DnsOptions.StaleDnsOptions.Builder,
 * and two factories return fresh migration and stale-DNS builders. Settings on a nested builder
 * reach the engine only once its built options object is passed to setConnectionMigrationOptions,
 * setDnsOptions or setQuicOptions before the engine is built. Nothing is validated or stored here,
 * so ranges are those the platform builders enforce. The class is abstract and cannot be
 * instantiated directly.
 */
package unnamed;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import java.time.Duration;

public abstract class NetworkOptionsHelper {
    public static void setBrotliEnabled(HttpEngine.Builder builder, boolean isBrotliEnabled) {
        builder.setEnableBrotli(isBrotliEnabled);
    }

    public static void setQuicUserAgent(QuicOptions.Builder builder, String quicHandshakeUserAgent) {
        builder.setHandshakeUserAgent(quicHandshakeUserAgent);
    }

    /**
     * The int is passed as-is; the platform expects one of ConnectionMigrationOptions'
     * MIGRATION_OPTION constants, as do the other migration setters.
     */
    public static void setAllowNonDefaultNetwork(ConnectionMigrationOptions.Builder builder, int mode) {
        builder.setAllowNonDefaultNetworkUsage(mode);
    }

    public static ConnectionMigrationOptions.Builder newConnectionMigrationOptionsBuilder() {
        return new ConnectionMigrationOptions.Builder();
    }

    public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
        return new DnsOptions.StaleDnsOptions.Builder();
    }

    public static void setDefaultNetworkMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setDefaultNetworkMigration(value);
    }

    /**
     * The int is passed as-is; DnsOptions expects one of its DNS_OPTION constants here and in
     * setUseStaleOnNameNotResolved.
     */
    public static void setPersistHostCache(DnsOptions.Builder builder, int persistHostCache) {
        builder.setPersistHostCache(persistHostCache);
    }

    public static void setPersistHostCachePeriod(DnsOptions.Builder builder, Duration persistHostCachePeriod) {
        builder.setPersistHostCachePeriod(persistHostCachePeriod);
    }

    public static void setUseStaleOnNameNotResolved(DnsOptions.StaleDnsOptions.Builder builder, int useStaleOnNameNotResolved) {
        builder.setUseStaleOnNameNotResolved(useStaleOnNameNotResolved);
    }

    public static void setFreshLookupTimeout(DnsOptions.StaleDnsOptions.Builder builder, Duration freshLookupTimeout) {
        builder.setFreshLookupTimeout(freshLookupTimeout);
    }

    public static void setConnectionMigrationOptions(HttpEngine.Builder builder, ConnectionMigrationOptions connectionMigrationOptions) {
        builder.setConnectionMigrationOptions(connectionMigrationOptions);
    }

    public static void setDnsOptions(HttpEngine.Builder builder, DnsOptions dnsOptions) {
        builder.setDnsOptions(dnsOptions);
    }

    public static void setQuicOptions(HttpEngine.Builder builder, QuicOptions quicOptions) {
        builder.setQuicOptions(quicOptions);
    }

    /**
     * Marks host as speaking QUIC on port, using alternatePort for the QUIC connection; repeated
     * calls add further hosts.
     */
    public static void addQuicHint(HttpEngine.Builder builder, String host, int port, int alternatePort) {
        builder.addQuicHint(host, port, alternatePort);
    }

    /**
     * When true, certificate chains ending at a locally installed trust anchor skip public key
     * pinning checks.
     */
    public static void setPublicKeyPinningBypass(HttpEngine.Builder builder, boolean value) {
        builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(value);
    }

    public static void setInMemoryServerConfigsCacheSize(QuicOptions.Builder builder, int cacheSize) {
        builder.setInMemoryServerConfigsCacheSize(cacheSize);
    }

    public static void addAllowedQuicHost(QuicOptions.Builder builder, String host) {
        builder.addAllowedQuicHost(host);
    }

    public static void setIdleConnectionTimeout(QuicOptions.Builder builder, Duration timeout) {
        builder.setIdleConnectionTimeout(timeout);
    }

    public static void setPathDegradationMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setPathDegradationMigration(value);
    }

    public static void setMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration delay) {
        builder.setMaxExpiredDelay(delay);
    }
}
