/*
 * Base for a text item that measures its size with a paint from a PaintTextSizeProvider and tracks
 * validity against a shared LayoutContext. measure stores width and height and records the
 * context's measure generation. isMeasured stays true only while that generation is unchanged, so
 * changing it on the context invalidates every measured item. The effective time adds offset only
 * while cacheToken matches the context's offset token. isActive, measure and isMeasured all need
 * context to be set.
 */
package com.lorretec;

import android.text.TextPaint;

// 文本布局项：管理文本内容的测量状态，包括宽度、高度、布局状态等
public abstract class TextLayoutItem {
    public String[] lines; // 文本行
    public float fixedWidth = -1.0f; // 固定宽度
    public float textWidth = -1.0f; // 文本测量后的宽度（像素）
    public float textHeight = -1.0f; // 文本测量后的高度（像素）
    public int alpha = 255; // 透明度
    public ItemStyle style; // 样式定义对象
    public CharSequence text; // 原始文本内容
    public long timeBase; // 时间基准
    public long offset; // 时间偏移
    public int layoutState = 0; // 布局状态（测量时记录上下文的测量代数）
    public int cacheToken = 0; // 偏移标记（与上下文一致时才叠加时间偏移）
    public int position = -1; // 位置
    public int visibleFlag = 0; // 可见性标记
    public int mode = -1; // 显示模式

    public final void updateState(boolean firstFlag) {
        if (firstFlag) {
            int flag = context.updateFlag;
        }
    }

    /**
     * Example: with a timeBase of 1,000 and an offset of 200, the result is 1,200 while the tokens
     * match. With a null context or a mismatch, the offset is reset to 0 and 1,000 is returned.
     */
    public final long getEffectiveTime() {
        LayoutContext time = context;
        if (time != null && time.offsetToken == cacheToken) {
            return timeBase + offset;
        }
        offset = 0L;
        return timeBase;
    }

    public LayoutContext context = null;

    /**
     * Throws if context is null.
     */
    public final boolean isActive() {
        return mode == context.activeMode && visibleFlag != 0;
    }

    //测量--
    public void measure(TextSizeProvider textSizeProvider, boolean cacheFlushFlag) {
        // The provider must be a PaintTextSizeProvider. The paint is fetched while holding the
        // provider's lock, but measuring happens outside it.
        PaintTextSizeProvider parent = (PaintTextSizeProvider) textSizeProvider;
        TextPaint paint;
        synchronized (parent) {
            paint = parent.paintOptions.getPaint(this, cacheFlushFlag);
        }
        PaintOptions option = parent.paintOptions;
        // When paint adjustment is on, adjustPaint runs with true before measuring and with false
        // after it, bracketing the measurement.
        if (option.paintAdjustEnabled) {
            option.adjustPaint(this, paint, true);
        }
        parent.renderConfig.getClass();
        float w, h;
        // Example: three lines of widths 40, 55 and 30 with a line height of 12 give a textWidth
        // of 55 and a textHeight of 36. Empty lines add height but not width. A single text gets
        // one line height, and no text gives 0 by 0.
        if (lines == null) {
            if (text == null) {
                w = 0;
                h = 0;
            } else {
                w = paint.measureText(text.toString());
                h = PaintUtils.getLineHeight(paint);
            }
            textWidth = w;
            textHeight = h;
        } else {
            h = PaintUtils.getLineHeight(paint);
            w = 0;
            String txt;
            for (String line : lines) {
                txt = line;
                if (txt.length() > 0) {
                    w = Math.max(paint.measureText(txt), w);
                }
            }
            textWidth = w;
            textHeight = h * (float) lines.length;
        }
        float right;
        // The padding added to the width is the larger of the two paddings when both options are
        // on, otherwise the enabled one, otherwise 0.
        if (option.extraPaddingEnabled && option.paintAdjustEnabled) {
            right = Math.max(option.extraPadding, option.adjustPadding);
        } else if (option.extraPaddingEnabled) {
            right = option.extraPadding;
        } else if (option.paintAdjustEnabled) {
            right = option.adjustPadding;
        } else {
            right = 0;
        }
        textWidth += right;
        if (option.paintAdjustEnabled) {
            option.adjustPaint(this, paint, false);
        }
        layoutState = context.measureGeneration;
    }

    public final boolean isMeasured() {
        // The -1 defaults mark an item that has never been measured.
        return textWidth > -1.0f && textHeight > -1.0f && layoutState == context.measureGeneration;
    }

    //判断是否可选择--
    public abstract boolean isSelectable();

    //是否可交互
    public final boolean isInteractive() {
        return true;
    }

    //是否可用---
    public final boolean isAvailable() {
        return true;
    }

    //获取字体尺寸---
    public abstract float getFontSize();

    //获取间距--
    public abstract float getPadding();

    //获取基线高度--
    public abstract float getBaseline();

    //获取行距--
    public abstract float getLineSpacing();

    //获取最大行数--
    public abstract int getMaxLines();
}
