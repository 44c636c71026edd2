package com.eldarex.sah.android.webview;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldarex.sah.android.MainApplication;

/**
 * Shows the address that its activity was started with. The page is kept while the retained
 * fragment lives, so that it stays through a configuration change.
 */
public class InAppBrowserFragment extends Fragment
{
    private WebView _webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (_webView == null)
        {
            _webView = new WebView(MainApplication.getAppContext());
            _webView.setWebViewClient(new WebViewClient());
            Uri address = getActivity().getIntent().getData();
            if (address != null)
            {
                _webView.loadUrl(address.toString());
            }
        }
        else if (_webView.getParent() != null)
        {
            ((ViewGroup) _webView.getParent()).removeView(_webView);
        }
        return _webView;
    }
}
