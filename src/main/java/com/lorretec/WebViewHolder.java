package com.lorretec;

import android.webkit.WebView;

import org.xwalk.core.XWalkView;

/** The web views the player screen sniffs a page's media address with; WebViewReleaser releases them. */
public final class WebViewHolder {
    public XWalkView xWalkView;
    public WebView webView;
}
