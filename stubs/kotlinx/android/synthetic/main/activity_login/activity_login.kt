// Stand-in for the Kotlin synthetic view accessors of layout activity_login.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mg.xyvideo.R

/**
 * Each access runs findViewById again, whereas the Kotlin synthetics plugin caches the view in the
 * activity after the first lookup.
 */
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.tv_send_code: TextView get() = findViewById(R.id.tv_send_code)
val Activity.btn_login: TextView get() = findViewById(R.id.btn_login)
val Activity.tv_protocol: TextView get() = findViewById(R.id.tv_protocol)
val Activity.edit_phone_number: EditText get() = findViewById(R.id.edit_phone_number)
val Activity.edit_code: EditText get() = findViewById(R.id.edit_code)
val Activity.checkBox: CheckBox get() = findViewById(R.id.checkBox)
