// Stand-in for the Kotlin synthetic view accessors of the player library's layout jz_layout_std, on a view.
package kotlinx.android.synthetic.main.jz_layout_std.view

import android.view.View
import android.widget.ImageView

val View.start: ImageView get() = findViewById(cn.jzvd.R.id.start)
val View.fullscreen: ImageView get() = findViewById(cn.jzvd.R.id.fullscreen)
