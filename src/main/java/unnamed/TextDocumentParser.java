/*
 * Reads one object from a dv1 reader into a pp0 text-style record. b() and f() bracket the loop.
 * Each key is matched by its position in FIELD_NAMES and fills a local that starts at a default,
 * so missing keys keep those defaults. Unmatched keys are passed over with N() and O(). The record
 * is built only after the object is closed. INSTANCE is the shared instance.
 */
package unnamed;

public final class TextDocumentParser implements je4 {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    public static final nv3 FIELD_NAMES;

    static {
        // The position of each name is the case number used in p, so reordering or inserting names
        // shifts which field each key fills.
        FIELD_NAMES = nv3.n("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");
    }

    @Override
    public final Object p(dv1 reader, float scale) {
        reader.b();
        String text = null;
        // 3 is the default justification, kept when the key is absent or its value is out of
        // range.
        int justification = 3;
        float fontSize = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        float letterSpacing = 0.0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0f;
        // offsetEnabled is true unless the object explicitly carries the key with a false value.
        boolean offsetEnabled = true;
        String fontFamily = null;

        while (reader.m()) {
            switch (reader.M(FIELD_NAMES)) {
                case 0:
                    text = reader.t();
                    break;
                case 1:
                    fontFamily = reader.t();
                    break;
                case 2:
                    fontSize = (float) reader.p();
                    break;
                case 3:
                    int just = reader.q();
                    // Only 0, 1 and 2 index the ro4.w(3) table; a value such as 5 or -1 falls back
                    // to 3.
                    if (just > 2 || just < 0) {
                        justification = 3;
                    } else {
                        justification = ro4.w(3)[just];
                    }
                    break;
                case 4:
                    tracking = reader.q();
                    break;
                case 5:
                    lineHeight = (float) reader.p();
                    break;
                case 6:
                    letterSpacing = (float) reader.p();
                    break;
                case 7:
                    // Both colors are read by mv1.a, which consumes the value from the reader
                    // itself.
                    fillColor = mv1.a(reader);
                    break;
                case 8:
                    strokeColor = mv1.a(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.p();
                    break;
                case 10:
                    offsetEnabled = reader.n();
                    break;
                // A key outside FIELD_NAMES makes M return something other than 0 to 10, and the
                // reader is moved on with N() then O() before the loop tests m() again.
                default:
                    reader.N();
                    reader.O();
            }
        }
        reader.f();

        pp0 result = new pp0();
        result.a = text;
        result.b = fontFamily;
        result.c = fontSize;
        result.d = justification;
        result.e = tracking;
        result.f = lineHeight;
        result.g = letterSpacing;
        result.h = fillColor;
        result.i = strokeColor;
        result.j = strokeWidth;
        result.k = offsetEnabled;
        return result;
    }
}
