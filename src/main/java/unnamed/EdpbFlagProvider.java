/*
 * Reads the "measurement.edpb.service" flag, which defaults to false; zza always returns true.
 */
package unnamed;

/**
 * Reads the `measurement.edpb.service` flag.
 */
public final class EdpbFlagProvider implements o15 {
    public static final t4d edpbFlag = vz4.c().a("measurement.edpb.service", false);

    @Override
    public final boolean zza() {
        return true;
    }

    @Override
    public final boolean zzb() {
        return (Boolean) edpbFlag.get();
    }

}
