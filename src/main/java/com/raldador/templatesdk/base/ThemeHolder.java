/*
 * Process-wide holder of the current render theme, LIGHT until the public field is assigned; the
 * view renderer reads it whenever it falls back to its built-in template.
 */
package com.raldador.templatesdk.base;

/** The theme templates are rendered in. */
public final class ThemeHolder {
    private static final ThemeHolder instance = new ThemeHolder();
    public RecyclerAdPresenter.Theme theme = RecyclerAdPresenter.Theme.LIGHT;

    public static ThemeHolder getInstance() {
        return instance;
    }
}
