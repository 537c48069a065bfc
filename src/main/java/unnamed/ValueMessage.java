/*
 * Message holding a name string and at most one value, which is a long, bool, double, string or
 * bytes. zze records which value is set (1 to 5, or 0 for none) and zzf holds it boxed. Each
 * setter overwrites both fields, so setting one value clears the others, and each getter returns
 * its default unless zze matches. Bit 0 of zzb marks the name as set, and s answers the base
 * class's requests for instances, builders and the parser.
 */
package unnamed;

public final class ValueMessage extends sd5 {

    /**
     * Parser created on first request and then shared; it is volatile because s creates it with
     * double-checked locking.
     */
    private static volatile df5 zzi;
    /**
     * Shared default instance, registered with sd5 in the static block.
     */
    private static final ValueMessage zzh = new ValueMessage();
    private int zzb;
    private Object zzf;
    private int zze = 0;
    private String zzg = "";

    static {
        sd5.o(ValueMessage.class, zzh);
    }

    /**
     * Request codes are offset by one: 1 returns the byte 1, 3 an hf5 built on the default
     * instance, 4 a new instance, 5 a builder, 6 the default instance and 7 the parser. Any other
     * code throws NullPointerException.
     */
    @Override public final Object s(final int i) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] os = {"", "", "", ""};
                return new hf5(zzh, "", os);
            }
            case 3: {
                return new ValueMessage();
            }
            case 4: {
                return new ValueMessageBuilder(zzh);
            }
            case 5: {
                return ValueMessage.zzh;
            }
            case 6: {
                // Lazily creates the shared parser.
                if (ValueMessage.zzi == null) {
                    synchronized (ValueMessage.class) {
                        if (ValueMessage.zzi == null) {
                            ValueMessage.zzi = new qd5(ValueMessage.zzh);
                        }
                    }
                }
                return ValueMessage.zzi;
            }
            default: {
                throw null;
            }
        }
    }

    public static ValueMessage getDefaultInstance() {
        return zzh;
    }

    public static ValueMessageBuilder newBuilder() {
        // Gets the builder through j() on the default instance; the cast requires j to return a
        // ValueMessageBuilder.
        return (ValueMessageBuilder) zzh.j();
    }

    public final String getName() {
        return this.zzg;
    }

    public final void setName(final String name) {
        // getClass() makes a null name throw NullPointerException before any field changes.
        name.getClass();
        this.zzb |= 0x1;
        this.zzg = name;
    }

    public final long getLongValue() {
        // Returns 0 unless the long case is the one set.
        if (zze == 1) {
            return (long) zzf;
        }
        return 0L;
    }

    public final void setLongValue(final long longValue) {
        this.zze = 1;
        zzf = Long.valueOf(longValue);
    }

    public final boolean getBoolValue() {
        if (zze == 2) {
            return (boolean) zzf;
        }
        return false;
    }

    public final void setBoolValue(final boolean boolValue) {
        this.zze = 2;
        zzf = Boolean.valueOf(boolValue);
    }

    public final double getDoubleValue() {
        if (zze == 3) {
            return (double) zzf;
        }
        return 0.0;
    }

    public final void setDoubleValue(final double doubleValue) {
        this.zze = 3;
        zzf = Double.valueOf(doubleValue);
    }

    public final String getStringValue() {
        if (zze == 4) {
            return (String) zzf;
        }
        return "";
    }

    public final void setStringValue(final String stringValue) {
        // A null string throws at getClass() before the case or the value changes.
        stringValue.getClass();
        this.zze = 4;
        zzf = stringValue;
    }

    public final vc5 getBytesValue() {
        if (zze == 5) {
            return (vc5) zzf;
        }
        return vc5.b;
    }

    public final void setBytesValue(final uc5 bytesValue) {
        bytesValue.getClass();
        this.zze = 5;
        zzf = bytesValue;
    }

    // An unset value (0) maps to 6.
    public final int getKindCase() {
        switch (zze) {
            case 0: {
                return 6;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            // Cases 1 to 5 map to themselves, and any other stored value gives 0.
            default: {
                return 0;
            }
        }
    }
}
