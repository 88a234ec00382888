/*
 * Makes a tappable text span that opens an info dialog and draws itself without an underline, in
 * the theme's link color.
 */
package rich;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class DialogLinkSpan extends ClickableSpan {
    public final Context context;
    public final InfoDialog dialog;

    public DialogLinkSpan(Context context, InfoDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {

        // Does nothing when no dialog was given or it is already showing.
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base styling runs first, so the underline and color set below override it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        try {
            ds.setColor(ThemeHelper.getInstance(context).getPalette().linkColor);
        } catch (Exception e) {
            // fall back to a fixed green when the theme cannot be read
            ds.setColor(0xff0bbe06);
        }
    }
}
