/*
 * Maps an integer setting to a render theme and decides whether a theme means dark colours. Only
 * for SYSTEM does it ask the context's night-mode flag.
 */
package com.raldador.templatesdk.base;

import android.content.Context;
import android.content.res.Configuration;

/** The render themes. */
public final class RecyclerAdPresenter {
    public enum Theme { LIGHT, DARK, SYSTEM }

    private RecyclerAdPresenter() {
    }

    /** 0 light, 1 dark, 2 following the system; anything else light. */
    public static Theme forTheme(int theme) {
        return theme == 1 ? Theme.DARK : theme == 2 ? Theme.SYSTEM : Theme.LIGHT;
    }

    public static boolean isDark(Theme theme, Context context) {
        if (theme == Theme.SYSTEM) {
            // Masks uiMode down to its night bits; an undefined night mode counts as light.
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
        return theme == Theme.DARK;
    }
}
