package com.lorretec;

// A TextSizeProvider that measures with the paint of its PaintOptions
public final class PaintTextSizeProvider implements TextSizeProvider {
    public final PaintOptions paintOptions;
    public final Object renderConfig;

    /**
     * Both references are kept as given, so later changes to paintOptions show up here.
     */
    public PaintTextSizeProvider(PaintOptions paintOptions, Object renderConfig) {
        this.paintOptions = paintOptions;
        this.renderConfig = renderConfig;
    }
}
