package unnamed;

/**
 * Shared TypeQualifier constants for all four pairings of a null or DefaultTypes.DEFAULT first
 * argument with a false or true flag.
 */
public abstract class NullableTypes {
    public static final TypeQualifier nullFalse = new TypeQualifier(null, false);
    public static final TypeQualifier nullTrue = new TypeQualifier(null, true);
    public static final TypeQualifier defaultFalse = new TypeQualifier(DefaultTypes.DEFAULT, false);
    public static final TypeQualifier defaultTrue = new TypeQualifier(DefaultTypes.DEFAULT, true);
}
