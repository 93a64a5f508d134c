package com.lorretec;

// An HTML document at a base URI, with the settings it is written with
public final class HtmlDocument {
    public final String baseUri;
    /**
     * Each document gets its own settings, so changing one leaves the others alone.
     */
    public final WriteSettings settings = new WriteSettings();

    public HtmlDocument(String baseUri) {
        this.baseUri = baseUri;
    }
}
