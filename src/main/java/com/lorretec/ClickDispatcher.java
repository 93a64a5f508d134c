package com.lorretec;

import android.view.View;

/** A click listener whose kind picks the branch; target is what that branch works on. */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 3 does anything; every other kind ignores the click.
        switch (kind) {
            case 3: {
                // The Aliyun login dialog's confirm: the typed token is stored and refreshed.
                String token = ((AliLoginDialog) target).viewBinding.editText.getText().toString().trim();
                AppUtils2.putString("ali_token", token);
                AliAccount.refreshToken(token);
                return;
            }
        }
    }
}
