/*
 * Runnable with two jobs picked by kind. Kind 0 tells a media3 audio EventDispatcher that
 * skip-silence changed to flag; any other kind stops and blanks both views held in a
 * WebViewHolder, and with flag true also destroys them and nulls their fields. target's class must
 * match kind, or run throws ClassCastException.
 */
package com.lorretec;

import android.webkit.WebView;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import org.xwalk.core.XWalkView;

public final class WebViewReleaser implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public WebViewReleaser(int type, Object d, boolean free) {
        this.kind = type;
        this.target = d;
        this.flag = free;
    }

    @Override
    public final void run() {
        int type = this.kind;
        boolean free = this.flag;
        Object d = this.target;
        switch (type) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) d).skipSilenceEnabledChanged(free);
                break;
            default:
                WebViewHolder s = (WebViewHolder) d;
                XWalkView xWalkView = s.xWalkView;
                // Each view is handled only while present, so a run after freeing skips it;
                // loading about:blank first replaces the current page before any destroy.
                if (xWalkView != null) {
                    xWalkView.stopLoading();
                    s.xWalkView.loadUrl("about:blank");
                    if (free) {
                        s.xWalkView.removeAllViews();
                        s.xWalkView.onDestroy();
                        s.xWalkView = null;
                    }
                }
                WebView chromeWebView = s.webView;
                if (chromeWebView != null) {
                    chromeWebView.stopLoading();
                    s.webView.loadUrl("about:blank");
                    if (free) {
                        s.webView.removeAllViews();
                        s.webView.destroy();
                        s.webView = null;
                    }
                }
                break;
        }
    }

}
