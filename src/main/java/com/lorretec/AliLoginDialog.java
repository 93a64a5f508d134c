/*
 * Login status dialog for an Ali account. The constructor inflates and checks the layout, wires
 * click listeners and registers on EventBus. It then fills the avatar and name from the AliBean
 * held by AliAccount. The dialog stays subscribed until dismiss. A type 26 EventMessage reloads
 * the bean and redraws both views; AliTokenRefreshCallback posts one after a token refresh
 * succeeds.
 */
package com.lorretec;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.AliBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AliLoginDialog extends AutoSizeDialog {
    public static final int DEFAULT_VALUE = 0;
    public AliBean aliBean;
    public final AliLoginDialogBinding viewBinding;

    public AliLoginDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        AppUtils.checkNotNullParameter(fragmentActivity, "context");
        this.aliBean = AliAccount.getAliBean();
        // The view is inflated with no parent and not attached, so the root itself becomes the
        // dialog content through setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.ali_login_dialog, null, false);
        // The variable i always holds the ID currently being looked up. If any lookup returns
        // null, the nested ifs fall through and the thrown message names that first missing view.
        int i = R.id.confirm;
        TextView textView = ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            LinearLayout linearLayout2 = (LinearLayout) rootView;
            i = R.id.edit_ali;
            EditText editText = ViewBindings.findChildViewById(rootView, i);
            if (editText != null) {
                i = R.id.jump_web;
                // The jump_web view must exist, but it is only checked and not kept in the
                // binding.
                if (ViewBindings.findChildViewById(rootView, i) != null) {
                    i = R.id.qrCode;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        i = R.id.user_name;
                        TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                        if (textView2 != null) {
                            // The binding is assigned only after every required child has been
                            // found.
                            this.viewBinding = new AliLoginDialogBinding(linearLayout2, textView, editText, imageView, textView2);
                            AppUtils.checkNotNull(linearLayout2);
                            setContentView(linearLayout2);
                            // Tapping the user name copies the stored token to the clipboard; see
                            // AliTokenCopyListener type 0.
                            textView2.setOnClickListener(new AliTokenCopyListener(0));
                            textView.setOnClickListener(new ClickDispatcher(this, 3));
                            AliAccount.setLoginPending(false);
                            // Registration has to come before any refresh event is posted, or
                            // onAliYunTokenRefresh will not be called; dismiss undoes it.
                            EventBus.getDefault().register(this);
                            updateAvatar();
                            updateUserName();
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateAvatar() {
        String str;
        AliBean aliBean = this.aliBean;
        if (aliBean != null) {
            str = aliBean.getAvatar();
        } else {
            str = null;
        }
        // With no bean or an empty avatar URL nothing is loaded, so the image view keeps whatever
        // it already shows.
        if (str == null || str.length() == 0) {
            return;
        }
        RequestCreator requestBuilder = Picasso.get().load(this.aliBean != null ? this.aliBean.getAvatar() : null);
        AliBean aliBean2 = this.aliBean;
        // The transformation receives a hash of the avatar URL. It resizes to a 240 mm square,
        // converted to pixels for the current screen, with corners of radius 12 mm.
        RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(HashUtils.hash(aliBean2 != null ? aliBean2.getAvatar() : null));
        roundedCorners.resize = true;
        roundedCorners.targetWidth = AutoSizeUtils.mm2px(getContext(), 240.0f);
        roundedCorners.targetHeight = AutoSizeUtils.mm2px(getContext(), 240.0f);
        roundedCorners.setRadius(AutoSizeUtils.mm2px(getContext(), 12.0f));
        requestBuilder.transform(roundedCorners);
        AliLoginDialogBinding dialogViewBinding = this.viewBinding;
        requestBuilder.into(dialogViewBinding != null ? dialogViewBinding.iconImage : null);
    }

    /**
     * Uses the nickname, or the user id when there is no nickname. It sets the title text and then
     * shows the title, or hides it when both are null or empty.
     */
    public final void updateUserName() {
        String str;
        AliBean aliBean = this.aliBean;
        if (aliBean != null) {
            str = aliBean.getNick_name();
        } else {
            str = null;
        }
        // Fall back to the user id when no nickname is set
        if (str == null || str.length() == 0) {
            AliBean aliBean2 = this.aliBean;
            if (aliBean2 != null) {
                str = aliBean2.getUser_id();
            } else {
                str = null;
            }
        }
        AliLoginDialogBinding dialogViewBinding = this.viewBinding;
        TextView textView = dialogViewBinding != null ? dialogViewBinding.titleText : null;
        if (textView != null) {
            // The text is set even when str is null, which would read "null已登录", but the check
            // below hides the view in that case.
            textView.setText(str + "已登录");
        }
        if (str == null || str.length() == 0) {
            MiscUtils.hideView(dialogViewBinding != null ? dialogViewBinding.titleText : null);
        } else {
            MiscUtils.showView(dialogViewBinding != null ? dialogViewBinding.titleText : null);
        }
    }

    @Override // com.lorretec.AutoSizeDialog, android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        // Unregistering after super.dismiss stops later refresh events from reaching a closed
        // dialog.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onAliYunTokenRefresh(EventMessage eventMessage) {
        AppUtils.checkNotNullParameter(eventMessage, "refreshEvent");
        // Other event types are ignored; only type 26 makes the dialog re-read the bean from
        // AliAccount.
        if (eventMessage.type == 26) {
            this.aliBean = AliAccount.getAliBean();
            updateAvatar();
            updateUserName();
        }
    }
}
