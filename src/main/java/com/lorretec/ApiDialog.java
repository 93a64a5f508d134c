/*
 * Shows a dialog for entering an API address, prefilled from the stored "api_url" config, whose
 * buttons are forwarded to an ApiDialogListener. It also shows the local server's address as text
 * and as a QR code. While started, the dialog is registered on the default EventBus, and an
 * EventMessage of type 8 replaces the input text.
 */
package com.lorretec;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.osc.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApiDialog extends AutoSizeDialog {

    /**
     * Stays null until setOnListener is called; each click handler checks for null, so clicks made
     * before then do nothing.
     */
    public ApiDialogListener listener = null;

    public final EditText apiInput;

    public void setOnListener(ApiDialogListener listener) {
        this.listener = listener;
    }

    public ApiDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_api);
        // Touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);

        ImageView ivQRCode = findViewById(R.id.ivQRCode);
        TextView tvAddress = findViewById(R.id.tvAddress);
        apiInput = findViewById(R.id.input);
        apiInput.setText(AppUtils2.getConfigString("api_url", ""));
        findViewById(R.id.inputSubmit).setOnClickListener(v -> {
            if (listener != null) listener.onSubmit();
        });

        findViewById(R.id.apiHistory).setOnClickListener(v -> {
            if (listener != null) listener.showHistory();
        });

        findViewById(R.id.storagePermission).setOnClickListener(v -> {
            if (listener != null) listener.allowStoragePermission();
        });

        // The same address string is shown in the text and encoded in the QR image, which is 300
        // by 300 AutoSize millimetre units.
        String address = LocalServer.getInstance().getAddress(false);
        tvAddress.setText(String.format("手机/电脑扫描上方二维码或者直接浏览器访问地址\n%s", address));

        ivQRCode.setImageBitmap(MiscUtils.createQrCode(address, AutoSizeUtils.mm2px(getContext(), 300), AutoSizeUtils.mm2px(getContext(), 300), 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach only a started dialog and the default
        // bus does not keep a stopped one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread because it changes the EditText; event.obj is cast to String, so
     * type-8 messages must carry a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        if (event.type == 8) {
            apiInput.setText((String) event.obj);
        }
    }
}
