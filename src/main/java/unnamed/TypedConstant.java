/*
 * Constant value whose kind field selects boolean, double or float. getType resolves that kind to
 * the matching primitive type from the module's built-ins, and toString adds a conversion suffix
 * for the numeric kinds. The constructor used fixes the kind: Object gives 0, double gives 1 and
 * float gives 2.
 */
package unnamed;

public final class TypedConstant extends ConstantValue {
    public final int kind;

    public TypedConstant(Object obj) {
        super(obj);
        this.kind = 0;
    }

    @Override
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                BuiltIns builtIns = moduleDescriptor.getBuiltIns();
                // This getClass call only forces a null check on the built-ins.
                builtIns.getClass();
                return builtIns.getPrimitiveType(PrimitiveType.BOOLEAN);
            case 1:
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                BuiltIns builtIns2 = moduleDescriptor.getBuiltIns();
                builtIns2.getClass();
                return builtIns2.getPrimitiveType(PrimitiveType.DOUBLE);
            // Every kind other than 0 and 1 resolves to FLOAT.
            default:
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                BuiltIns builtIns3 = moduleDescriptor.getBuiltIns();
                builtIns3.getClass();
                return builtIns3.getPrimitiveType(PrimitiveType.FLOAT);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((Number) this.value).doubleValue() + ".toDouble()";
            case 2:
                return ((Number) this.value).floatValue() + ".toFloat()";
            // Kind 0 falls back to the base class text.
            default:
                return super.toString();
        }
    }

    public TypedConstant(double d) {
        super(Double.valueOf(d));
        this.kind = 1;
    }

    public TypedConstant(float f) {
        super(Float.valueOf(f));
        this.kind = 2;
    }
}
