// Stand-in for the Kotlin synthetic view accessors of layout activity_splash.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.FrameLayout
import com.mg.xyvideo.R

/**
 * Each access runs findViewById again; the Kotlin synthetics plugin would cache the view.
 */
val Activity.la_ad_container: FrameLayout get() = findViewById(R.id.la_ad_container)
val Activity.la_ad_parent: FrameLayout get() = findViewById(R.id.la_ad_parent)
