/*
 * Hosts a single WebView built in code, loads the url extra into it and uses the title extra as
 * the activity title. Both extras are written by newIntent under the private keys in the
 * companion. A missing url extra is replaced by an empty string rather than passed on as null.
 */
package com.mg.xyvideo.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The in-app browser: the page of the url under the title.
 */
class WebViewAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        // Links open in this page rather than in another browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        /** The last two are not used by this page; every caller passes null. */
        @JvmStatic
        fun newIntent(context: Context?, url: String?, title: String?, shareTitle: String?, shareImage: String?): Intent =
            Intent(context, WebViewAct::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
