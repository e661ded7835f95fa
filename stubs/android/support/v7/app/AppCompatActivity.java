// Stands in for the support library's AppCompatActivity, which jiaozivideoplayer 7.1.0's JZUtils checks
// with instanceof; no activity is one, so JZUtils falls back to scanForActivity.
package android.support.v7.app;

/**
 * The body is empty, unlike the support library's class, which extends FragmentActivity and uses
 * an AppCompatDelegate.
 */
public class AppCompatActivity extends android.app.Activity {
}
