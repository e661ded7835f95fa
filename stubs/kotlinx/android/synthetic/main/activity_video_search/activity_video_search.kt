// Stand-in for the Kotlin synthetic view accessors of layout activity_video_search.
package kotlinx.android.synthetic.main.activity_video_search

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.views.HorizontalScrollSearchKeyView

/**
 * Every accessor here runs findViewById on each use, whereas the Kotlin synthetics plugin caches
 * each view in the activity after its first lookup.
 */
val Activity.tv_search_cancel: TextView get() = findViewById(R.id.tv_search_cancel)
val Activity.et_search: EditText get() = findViewById(R.id.et_search)
val Activity.iv_input_del: ImageView get() = findViewById(R.id.iv_input_del)
val Activity.ll_default: NestedScrollView get() = findViewById(R.id.ll_default)
val Activity.ll_history_search: LinearLayout get() = findViewById(R.id.ll_history_search)
val Activity.v_history_del: ImageView get() = findViewById(R.id.v_history_del)
val Activity.view_history_key: HorizontalScrollSearchKeyView get() = findViewById(R.id.view_history_key)
val Activity.ll_hot_search: LinearLayout get() = findViewById(R.id.ll_hot_search)
val Activity.view_search_key: HorizontalScrollSearchKeyView get() = findViewById(R.id.view_search_key)
val Activity.search_menu_ad_cl: ConstraintLayout get() = findViewById(R.id.search_menu_ad_cl)
val Activity.csj_feed_ad_rl: RelativeLayout get() = findViewById(R.id.csj_feed_ad_rl)
val Activity.gdt_native_unified_ad_root_fl: FrameLayout get() = findViewById(R.id.gdt_native_unified_ad_root_fl)
val Activity.ll_bottom: LinearLayout get() = findViewById(R.id.ll_bottom)
val Activity.rv_search_recom: RecyclerView get() = findViewById(R.id.rv_search_recom)
val Activity.rv_search_edit: RecyclerView get() = findViewById(R.id.rv_search_edit)
val Activity.rv_search_result: RecyclerView get() = findViewById(R.id.rv_search_result)
