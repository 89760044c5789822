/*
 * Shows one web page inside a WebView. Its URL is built from the page name passed to newInstance
 * plus the device id, and the page gets an "Android" JavaScript bridge for playing sounds. The
 * page loads once when the view is created and again each time the fragment becomes visible to the
 * user. While a page loads, the WebView stays invisible and the host's progress indicator is
 * shown; onPageFinished reveals the page and hides the progress.
 */
package cynenia.missilewar.ui.webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.databinding.FragmentWebViewBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.base.BaseFragment

class WebViewFragment : BaseFragment() {
    private val binding: FragmentWebViewBinding by fragmentBinding(R.layout.fragment_web_view)
    var mListener: OnFragmentInteractionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun bind(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWebUrl()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without a view, the binding's WebView is not usable yet, so this skips the load;
        // onViewCreated does the first load instead.
        if (isVisibleToUser && view != null) {
            loadWebUrl()
        }
    }

    private fun loadWebUrl() {
        binding.webView.visibility = View.INVISIBLE
        mListener?.showProgress()
        // The page name must have been stored by newInstance under PAGE_NAME, otherwise this cast
        // fails.
        val pageName = arguments?.get(PAGE_NAME) as String
        // The API call is only built, never run, and is used just to get its full URL.
        val finalUrl = apiServiceString.webView(pageName).request().url().toString()
        val deviceId = App.instance.deviceId()

        // The device id is appended with "&", so finalUrl must already contain a query string:
        // "…?page=help" becomes "…?page=help&iPhoneID=<id>".
        link = "$finalUrl&iPhoneID=${deviceId}"
        setWebview()
    }

    var link: String? = null

    fun setWebview() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.webViewClient = HelloWebViewClient()
        // The page's JavaScript can call Android.playSound(name) and Android.stopSound() through
        // this object.
        binding.webView.addJavascriptInterface(
                WebAppInterface(requireContext()),
                "Android"
        )
        binding.webView.loadUrl(link.toString())
    }

    private inner class HelloWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView follow the link itself; onPageStarted then shows the
         * progress again for the new page.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            mListener?.hideProgress()
            return false
        }

        /**
         * Paired with onPageStarted, so the page only becomes visible once it has fully loaded.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            mListener?.hideProgress()
            if (binding.webView != null) {
                binding.webView.visibility = View.VISIBLE
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mListener?.showProgress()
            if (binding.webView != null) {
                binding.webView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves mListener null, and every progress
        // call becomes a no-op.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mActivity = activity as MissileActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        private const val PAGE_NAME = "pagename"
        fun newInstance(pageName: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(PAGE_NAME, pageName)
            fragment.arguments = args
            return fragment
        }
    }
}
