// Stands in for the support library's ContextThemeWrapper, which jiaozivideoplayer 7.1.0's JZUtils checks
// with instanceof; no context is one, so JZUtils falls back to scanForActivity.
package android.support.v7.view;

/**
 * There are no constructors or theme handling here, unlike the support library's class, which is
 * built from a base context and a theme.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
