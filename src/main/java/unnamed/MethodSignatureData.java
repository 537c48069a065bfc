package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Value holder for a method signature: return type, value parameters, type parameters and errors.
 * Equality and the hash both cover all four fields. toString also prints a receiverType and a
 * hasStableParameterNames entry, but these are fixed text rather than stored state.
 */
public final class MethodSignatureData {
    public final d32 returnType;
    public final List valueParameters;
    public final ArrayList typeParameters;
    public final List errors;

    public MethodSignatureData(d32 kotlinType, List valueParameters, ArrayList typeParameters, List list) {
        this.returnType = kotlinType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The return type is checked first, and the check stops at the first field that differs.
        if (!(o instanceof MethodSignatureData) || !returnType.equals(((MethodSignatureData) o).returnType)) return false;
        return valueParameters.equals(((MethodSignatureData) o).valueParameters) &&
               typeParameters.equals(((MethodSignatureData) o).typeParameters) &&
               errors.equals(((MethodSignatureData) o).errors);
    }

    @Override
    public final int hashCode() {
        // The return type hash is scaled by 961 (31 squared) and the valueParameters hash is
        // added, then the sum is multiplied by 31 and combined with typeParameters using the
        // factor 961; the errors hash is added last.
        return HashUtil.combine(typeParameters, (valueParameters.hashCode() + (returnType.hashCode() * 961)) * 31, 961) + errors.hashCode();
    }

    @Override
    public final String toString() {
        String str = String.valueOf(valueParameters);
        ArrayList arrayList = typeParameters;
        List list = errors;
        StringBuilder builder = new StringBuilder("MethodSignatureData(returnType=");
        builder.append(returnType);
        // receiverType=null and hasStableParameterNames=false are constant text, not fields of
        // this object.
        builder.append(", receiverType=null, valueParameters=");
        builder.append(str);
        builder.append(", typeParameters=");
        builder.append(arrayList);
        builder.append(", hasStableParameterNames=false, errors=");
        return builder.append(list).append(")").toString();
    }
}
