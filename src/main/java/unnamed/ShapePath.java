/*
 * A shape description holding a name, an index, an edge value and a closed flag. a() turns it into
 * a zq3 bound to the given host and parent. toString shows only the name and the index, for
 * example ShapePath{name=x, index=2}.
 */
package unnamed;

public final class ShapePath implements na0
{
    public final rc edge;
    public final String name;
    public final int index;
    public final boolean closed;
    
    public ShapePath(final String name, final int index, final rc edge, final boolean closed) {
        this.name = name;
        this.index = index;
        this.edge = edge;
        this.closed = closed;
    }
    
    @Override
    public final da0 a(final dc2 host, final sq parent) {
        return new zq3(host, parent, this);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        return ro4.n(sb, this.index, '}');
    }
}
