/*
 * Shows a web page with a toolbar title, a progress bar and pull-to-refresh. The title and URL
 * come either from a notification payload or from plain intent extras. Every load, whether on
 * create, on a new intent or on refresh, adds the attendance type, the active organisation id and
 * the access token as query parameters. The client callbacks drive the progress bar and the
 * refresh spinner.
 */
package co.sylenex.attendance.presentation.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseDaggerActivity
import co.sylenex.attendance.ext.appendQueryParameters
import co.sylenex.attendance.util.fcm.FcmData
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseDaggerActivity(), SwipeRefreshLayout.OnRefreshListener {

    // Both are rewritten by readIntentExtras and read by initToolbar and loadUrl, so
    // readIntentExtras must run before either of them.
    private var title: String? = null
    private var webUrl: String? = null

    override fun initInjection() = AndroidInjection.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        readIntentExtras()
        initToolbar()
        initWebView()
        loadUrl()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes readIntentExtras read this new intent rather than the
        // one that first created the activity.
        setIntent(intent)
        readIntentExtras()
        setTitle(title.orEmpty())
        loadUrl()
    }

    private fun readIntentExtras() {
        // A payload counts as a notification only when hasNotificationType is true; otherwise the
        // plain title and web_url extras are used, and either of them may be null.
        val fcmData = FcmData(intent.extras).takeIf { it.hasNotificationType() }
        when {
            fcmData != null -> {
                title = fcmData.customTitle
                webUrl = fcmData.reference
            }
            else -> {
                title = intent.extras?.getString("title")
                webUrl = intent.extras?.getString("web_url")
            }
        }
    }

    // Overview mode together with the wide viewport zooms the page out to fit the screen width.
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Mirrors the load progress reported by WebChromeClient, from 0 to 100.
                progressbar.progress = newProgress
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // When a load ends, the progress resets to 0, the refresh spinner stops and the bar is
            // hidden; onPageStarted shows the bar again on the next load.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                progressbar?.progress = 0
                swipeRefreshLayout?.isRefreshing = false
                progressbar?.visibility = View.GONE
                view?.visibility = View.VISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressbar?.visibility = View.VISIBLE
                view?.visibility = View.VISIBLE
            }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Pull-to-refresh is handled by this activity's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        setTitle(title.orEmpty())
    }

    private fun loadUrl() {
        val organisationId = "${session.activeOrganizationId}"
        // A missing auth or token is passed as an empty string.
        val oauth = session.auth?.auth?.accessToken.orEmpty()
        webView.loadUrl(
            webUrl.appendQueryParameters(
                mapOf(
                    "type" to "attendance",
                    "organisation_id" to organisationId,
                    "oauth" to oauth
                )
            )
        )
    }

    override fun onRefresh() {
        // The spinner is set on explicitly, then the same URL is reloaded with session values read
        // fresh; onPageFinished turns the spinner off.
        swipeRefreshLayout.isRefreshing = true
        loadUrl()
    }
}
