/*
 * Wraps one TypeInfo as a value: two instances are equal when Checks.areEqual accepts their types,
 * and the hash is the type's own, so hashCode needs a non-null type.
 */
package unnamed;

public final class LocalClass extends LocalClassBase {
    public final TypeInfo type;

    public LocalClass(TypeInfo type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalClass)) {
            return false;
        }
        LocalClass localClass = (LocalClass) obj;
        if (!Checks.areEqual(this.type, localClass.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
