/*
 * Routes ad tracking events by numeric code. Each event with a position id is first stored through
 * ADReportDataDBManager. Codes 0 to 6 are then also sent to the matching UmengPointClick report,
 * and the failure codes 0, 2 and 4 show a centered toast first in debug builds.
 */
package com.mg.xyvideo.common.ad

import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.mine.data.ADReportDataDBManager
import com.mg.xyvideo.utils.umeng.UmengPointClick

object AdBuryReport {

  @JvmOverloads
  fun reportBuryPoint(context: Context, type: Int, rec: ADRec25, isBreak: Boolean = false) {
    // Events without a position id are dropped completely: they are neither stored nor reported.
    if (rec.positionId.isNullOrEmpty()) {
      return
    }
    ADReportDataDBManager.reportBuryPoint(type, rec)
    // Codes outside 0 to 6, such as 7 sent by HomeItemBannerAdManager, match no branch, so they
    // get only the database record.
    when (type) {
      0 -> {
        this.runWithErrorToast(rec) {
          UmengPointClick.reportLoadFail(context, rec)
        }
      }
      1 -> {
        UmengPointClick.reportLoadSuccess(context, rec)
      }
      2 -> {
        this.runWithErrorToast(rec) {
          UmengPointClick.reportShowFail(context, rec)
        }
      }
      3 -> {
        UmengPointClick.reportShow(context, rec)
      }
      4 -> {
        this.runWithErrorToast(rec) {
          UmengPointClick.reportClickFail(context, rec)
        }
      }
      5 -> {
        UmengPointClick.reportClick(context, rec)
      }
      6 -> {
        // isBreak is used only by the close report, and every other code ignores it.
        UmengPointClick.reportClose(context, rec, isBreak)
      }
    }

  }

  /**
   * The toast comes before the report, in debug builds only.
   */
  private fun runWithErrorToast(rec: ADRec25, function: () -> Unit) {
    if (AppUtils.isAppDebug()) {
      // The default toast maker is centered before showing, and the wrapped report runs whether or
      // not the app is debuggable.
      ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
      val errorMsg = "广告展示失败了：adId=${rec.adId},adType=${rec.adType},adError=${rec.ad_error}"
      ToastUtils.showShort(errorMsg)
    }
    function.invoke()
  }

}
