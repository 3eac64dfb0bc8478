/*
 * Policy viewer whose toolbar title and page address both come from intent extras read with
 * decoder keys. The toolbar's navigation icon closes the screen.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import com.google.android.material.appbar.MaterialToolbar
import strings.StringDecoder

/**
 * Shows a policy page (AppUtils.openPolicy): a toolbar with the title and a WebView with the URL,
 * both from the extras.
 */
class PolicyCompatActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_compat)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        // Without a title extra, the toolbar falls back to the privacy setting's label.
        toolbar.title = title ?: getString(R.string.setting_item_privacy)
        toolbar.setNavigationOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.policy_web)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(StringDecoder.decode("", ""))
        // With a missing or empty URL, the WebView stays blank.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }
}
