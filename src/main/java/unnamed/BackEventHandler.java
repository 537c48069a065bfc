/*
 * Handles back-gesture events for an OnBackPressedDispatcher, and the mode given at construction
 * picks the stage. Mode 0 finds the last enabled callback, stores it in the dispatcher's field c
 * and sends it the start event. Every other mode sends the progress event to the callback already
 * in c. When c is null, it sends the event to the last enabled callback, found by the same scan.
 * Both paths return ya4.a.
 */
package unnamed;

import java.util.ListIterator;

public final class BackEventHandler extends n32 implements yb1
{
    public final int mode;
    public final androidx.activity.OnBackPressedDispatcher dispatcher;
    
    public BackEventHandler(final androidx.activity.OnBackPressedDispatcher dispatcher, final int mode) {
        super(1);
        this.mode = mode;
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                final bp backEvent = (bp)o;
                kq1.g(backEvent, "backEvent");
                final androidx.activity.OnBackPressedDispatcher dispatcher = this.dispatcher;
                final mi b = dispatcher.b;
                // The scan begins at position b.a() and walks backward with previous(), stopping
                // at the first enabled callback.
                final ListIterator listIterator = b.listIterator(b.a());
                // Last enabled callback, or null when none is enabled.
                Object o2;
                while (true) {
                    // o2 is reset on each pass, so running out of elements yields null rather than
                    // the last disabled callback.
                    o2 = null;
                    if (!listIterator.hasPrevious()) {
                        break;
                    }
                    o2 = listIterator.previous();
                    if (!((os2)o2).isEnabled()) {
                        continue;
                    }
                    break;
                }
                final os2 callback = (os2)o2;
                // c() is called while field c still holds the earlier callback, before that field
                // is overwritten.
                if (dispatcher.c != null) {
                    dispatcher.c();
                }
                // The assignment and the test happen in one step. If no enabled callback exists, c
                // becomes null and no start event is sent.
                if ((dispatcher.c = callback) != null) {
                    callback.handleOnBackStarted(backEvent);
                    break;
                }
                break;
            }
            default: {
                final bp backEvent2 = (bp)o;
                kq1.g(backEvent2, "backEvent");
                final androidx.activity.OnBackPressedDispatcher dispatcher2 = this.dispatcher;
                final os2 c = dispatcher2.c;
                os2 callback2;
                // Progress goes to the callback recorded at start, even if enabled states changed
                // since then. The scan only runs when nothing was recorded.
                if ((callback2 = c) == null) {
                    final mi b2 = dispatcher2.b;
                    final ListIterator listIterator2 = b2.listIterator(b2.a());
                    Object o3;
                    while (true) {
                        o3 = null;
                        if (!listIterator2.hasPrevious()) {
                            break;
                        }
                        o3 = listIterator2.previous();
                        if (!((os2)o3).isEnabled()) {
                            continue;
                        }
                        break;
                    }
                    callback2 = (os2)o3;
                }
                // With no recorded callback and no enabled one, the progress event is dropped.
                if (callback2 != null) {
                    callback2.handleOnBackProgressed(backEvent2);
                    break;
                }
                break;
            }
        }
        return ya4.a;
    }
}
