/*
 * Shows the agreement layout as a dialog that only its agree button can close. Agreeing writes a
 * flag to the SPUtil file, closes the dialog and then calls the callback.
 */
package com.mg.xyvideo.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mg.xyvideo.R
import com.mg.xyvideo.utils.SPUtil

/**
 * The user agreement and privacy policy, shown until the user agrees once.
 */
class UserProtocolAndPrivacyDialog : DialogFragment() {

    interface IPermissionCallback {
        fun onAgree()
    }

    /**
     * Set only by showDialog; a plain show() leaves it null, and agreeing then calls nothing.
     */
    private var callback: IPermissionCallback? = null

    fun showDialog(fragmentManager: FragmentManager, callback: IPermissionCallback) {
        this.callback = callback
        show(fragmentManager, "UserProtocolAndPrivacyDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back and outside taps do nothing, so the only way out is agreeing.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_user_protocol_privacy, container, false)
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            // SplashAct reads it: later launches skip this dialog.
            SPUtil.putBoolean(requireContext(), "isNotFirstUse", true)
            // The dialog closes before onAgree runs.
            dismiss()
            callback?.onAgree()
        }
        return view
    }
}
