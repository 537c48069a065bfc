/*
 * A single shared instance that serves as its own key and hands every other call to e30.b.a
 * helpers.
 */
package unnamed;

/** A context element that serves as its own key. */
public final class EmptyContext implements e30.b, e30.c {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public e30.b e(e30.c key) {
        return e30.b.a.b(this, key);
    }

    @Override
    public Object L(Object initial, z11 operation) {
        return e30.b.a.a(this, initial, operation);
    }

    @Override
    public e30.c getKey() {
        return this;
    }

    @Override
    public e30 T(e30.c key) {
        return e30.b.a.c(this, key);
    }

    @Override
    public e30 v0(e30 context) {
        return e30.b.a.d(this, context);
    }

}
