package org.xwalk.core;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the Crosswalk web view (not served): the system WebView, with Crosswalk's onDestroy. */
public class XWalkView extends WebView {
    public XWalkView(Context context) {
        super(context);
    }

    public void onDestroy() {
        destroy();
    }
}
