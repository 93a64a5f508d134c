/*
 * Copies the saved ali_token config value to the system clipboard when a view is clicked, using
 * the app package name as the clip label.
 */
package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

// View.OnClickListener copying the stored ali token to the clipboard
public final class AliTokenCopyListener implements View.OnClickListener {
    public final int type;

    public AliTokenCopyListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 does anything; any other type value makes the click a no-op.
        switch (this.type) {
            case 0:
                String token = AppUtils2.getConfigString("ali_token", "");
                // A missing or empty token gives no toast and no clipboard change.
                if (token != null && token.length() != 0) {
                    ToastUtils.show("token已经复制");
                    // The token is read a second time for the clip, so the value copied is
                    // whatever is stored at that moment.
                    String copiedToken = AppUtils2.getConfigString("ali_token", "");
                    ((ClipboardManager) AppUtils.getApplication().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(AppUtils.getApplication().getPackageName(), copiedToken));
                }
                return;
            default:
                return;
        }
    }
}
