/*
 * Replaces each URL span in a text view's styled text with a clickable span that calls the given
 * listener. Each new span keeps the old span's range and flags. The altered copy is then set back
 * on the view, with link movement turned on.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/** Makes the links in a text view's text call a listener instead of opening their address. */
public final class LinkTextHelper {
    private LinkTextHelper() {
    }

    public static void setOnLinkClickListener(TextView textView, View.OnClickListener listener) {
        CharSequence text = textView.getText();
        // Plain text has no spans to replace, so the view is left as it is.
        if (!(text instanceof Spanned)) {
            return;
        }
        // Works on a copy of the text, which replaces the view's text at the end.
        Spannable spannable = new SpannableString(text);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            }, start, end, flags);
        }
        textView.setText(spannable);
        // A TextView only passes taps to clickable spans while LinkMovementMethod is its movement
        // method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
