/*
 * Holds a u91 name, an ow3 value derived from an optional annotation, and a type obtained through
 * a ga2 holder.
 */
package unnamed;

import java.util.Map;

public class or1 implements nd, ky2 {
    public static final d02[] e = {se3.a.f(new b23(se3.a.b(or1.class), "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))};
    public final u91 a;
    public final ow3 b;
    public final ga2 c;
    public final nr1 d;

    public or1(m5 c, md3 annotation, u91 fqName) {
        kq1.g(c, "c");
        kq1.g(fqName, "fqName");
        this.a = fqName;
        ls1 components = (ls1) c.b;
        // With no annotation, b falls back to ow3.hp and d stays null.
        this.b = annotation != null ? components.j.G(annotation) : ow3.hp;
        ja2 manager = components.a;
        md computation = new md(c, 4, this);
        manager.getClass();
        this.c = new ga2(manager, computation, 0);
        this.d = annotation != null ? (nr1) a50.I0(annotation.b()) : null;
    }

    @Override
    public final d32 getType() {
        // Reads the ga2 holder through ja4.H using the "type" property descriptor e[0].
        return (st3) ja4.H(this.c, e[0]);
    }

    @Override
    public final ow3 h() {
        return this.b;
    }

    @Override
    public final u91 i() {
        return this.a;
    }

    @Override
    public Map j() {
        // Always returns jw0.a, whatever annotation was given.
        return jw0.a;
    }
}
