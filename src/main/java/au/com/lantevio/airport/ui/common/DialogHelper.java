package au.com.lantevio.airport.ui.common;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Styling helpers for Holo dialogs.
 */
public final class DialogHelper {

    private DialogHelper() {}

    /**
     * Colours the platform title divider. A dialog without one (no title, or a theme that lacks
     * it) is left as it is.
     */
    public static void setTitleDividerColor(Dialog dialog, Resources res, int color) {
        int dividerId = res.getIdentifier("titleDivider", "id", "android");
        View divider = dividerId == 0 ? null : dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    /**
     * Makes the window behind the dialog panels transparent, so only the panels' own frame shows.
     */
    public static void hideExtraBorder(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
