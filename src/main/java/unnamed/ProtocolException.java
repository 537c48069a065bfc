/*
 * Runtime exception whose int kind is fixed by each constructor and decides whether a stack trace
 * is captured. ofRange and ofIndex build kind-19 errors whose message points at a span of the
 * input text. Kind 3 carries an HTTP status line, and kind 13 reports missing required fields; the
 * other constructors fix kinds 7, 17 and 18 or take one from the caller.
 */
package unnamed;

public class ProtocolException extends RuntimeException {

    public final int kind;

    // kind is assigned before super() so that fillInStackTrace() already sees it.
    public ProtocolException(final int kind, final byte marker) {
        this.kind = kind;
        super();
    }

    /**
     * Builds a kind-19 exception whose message shows str with the range [start, end) in brackets.
     */
    public static ProtocolException ofRange(final int start, final int end, final String s, final String str) {
        return new ProtocolException(formatContext(start, end, s, str), 19);
    }

    /**
     * Brackets the single character at index: index 3 of "abcdef" with message "bad" gives "bad:
     * abc[d]ef".
     */
    public static ProtocolException ofIndex(final int index, String s, final String str) {
        s = formatContext(index, index + 1, s, str);
        return new ProtocolException(s, 19);
    }

    // Appends to s the text around [start, end), with that range in brackets; a negative end means the end of str.
    public static String formatContext(final int start, int end, final String s, final String str) {
        if (end < 0) {
            end = str.length();
        }
        final StringBuilder sb2 = new StringBuilder(s);
        sb2.append(": ");
        // A prefix longer than 8 characters keeps only the 5 before start, after "..."; start 20
        // shows characters 15 to 19.
        if (start > 8) {
            sb2.append("...");
            sb2.append(str, start - 5, start);
        } else {
            sb2.append(str, 0, start);
        }
        sb2.append('[');
        sb2.append(str.substring(start, end));
        sb2.append(']');
        // The same rule applies after end: more than 8 trailing characters are cut to 5, followed
        // by "...".
        if (str.length() - end <= 8) {
            sb2.append(str, end, str.length());
        } else {
            sb2.append(str, end, end + 5);
            sb2.append("...");
        }
        return sb2.toString();
    }

    // Kind 19 does not capture a stack trace.
    @Override public Throwable fillInStackTrace() {
        switch(this.kind) {
            case 19:
                synchronized (this) {
                    return this;
                }
            default:
                return super.fillInStackTrace();
        }
    }

    public ProtocolException(final int kind, final String s, final Throwable t) {
        this.kind = kind;
        super(s, t);
    }

    public ProtocolException(final int kind, final Throwable cause) {
        this.kind = kind;
        super(cause);
    }

    public ProtocolException(final String str, final int kind) {
        this.kind = kind;
        super(str);
    }

    /**
     * The flag is ignored, and kind is always 18.
     */
    public ProtocolException(final String str, final boolean flag) {
        this.kind = 18;
        super(str);
    }

    /**
     * The flag is ignored; the exception has kind 7 and no message.
     */
    public ProtocolException(final boolean flag) {
        this.kind = 7;
        super();
    }

    /**
     * The message comes from eb1.b(type, ""), and kind is 17.
     */
    public ProtocolException(final int type) {
        this.kind = 17;
        super(eb1.b(type, ""));
    }

    /**
     * The message is "HTTP " followed by the d and c fields of the response's b, which is read as
     * a gi3.
     */
    public ProtocolException(final fi3 response) {
        this.kind = 3;
        super("HTTP " + ((gi3) response.b).d + " " + ((gi3) response.b).c);
    }

    public ProtocolException() {
        this.kind = 13;
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
