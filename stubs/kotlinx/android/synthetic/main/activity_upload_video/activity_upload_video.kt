// Stand-in for the Kotlin synthetic view accessors of layout activity_upload_video.
package kotlinx.android.synthetic.main.activity_upload_video

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import cn.jzvd.JzvdStd
import com.mg.xyvideo.R

/**
 * Each access runs findViewById again, where the Kotlin synthetics plugin caches the view per
 * activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.player: JzvdStd get() = findViewById(R.id.player)
val Activity.edit_title: EditText get() = findViewById(R.id.edit_title)
val Activity.edit_content: EditText get() = findViewById(R.id.edit_content)
val Activity.btn_upload: Button get() = findViewById(R.id.btn_upload)
