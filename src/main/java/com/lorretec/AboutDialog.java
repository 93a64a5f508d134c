package com.lorretec;

import android.app.Activity;
import android.graphics.Color;

import com.github.tvbox.osc.R;

public final class AboutDialog extends AutoSizeDialog {
    public AboutDialog(Activity activity) {
        super(activity);
        AppUtils.checkNotNullParameter(activity, "context");
        // The layout must be set before findViewById, or title1 is not found and the span builder
        // receives null.
        setContentView(R.layout.dialog_about);
        SpanBuilder spanBuilder = new SpanBuilder(findViewById(R.id.title1));
        spanBuilder.append("公众号 示例频道 备用号 样板频道");
        spanBuilder.bold = true;
        spanBuilder.color = Color.RED;
        spanBuilder.append("5.0.18更新日志:");
        spanBuilder.append("\n");
        spanBuilder.append("1、优化EXO播放体验\n2、接口缓存策略变更\n3、修复历史记录不显示问题\n4、恢复投屏\n\n");
        spanBuilder.create();
    }
}
