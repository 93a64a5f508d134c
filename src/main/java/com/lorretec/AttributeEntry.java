package com.lorretec;

import java.io.IOException;

// One attribute: a key and its value, and the Attributes it belongs to
public final class AttributeEntry {
    public String key;
    public String value;
    public Attributes parent;

    public AttributeEntry(String key, String value, Attributes parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }

    /**
     * The key with the characters that the syntax does not allow in an attribute name left out,
     * or null when no valid name remains.
     */
    public static String validKey(String key, WriteSettings.Syntax syntax) {
        StringBuilder valid = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            // XML names keep letters, digits, '_', '-', '.' and ':'. Other syntaxes drop only
            // control characters, space, DEL, quotes, '/', '<', '=' and '>'.
            boolean allowed = syntax == WriteSettings.Syntax.xml
                    ? Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ':'
                    : c > ' ' && c != 127 && "\"'/<=>".indexOf(c) < 0;
            if (allowed) {
                valid.append(c);
            }
        }
        // For XML the first kept character must be a letter, '_' or ':', so "9x" gives null while
        // another syntax keeps it. Input with nothing kept gives null in any syntax.
        if (valid.length() == 0 || syntax == WriteSettings.Syntax.xml && !(Character.isLetter(valid.charAt(0))
                || valid.charAt(0) == '_' || valid.charAt(0) == ':')) {
            return null;
        }
        return valid.toString();
    }

    /** Writes key="value", the value escaped; a null value writes the key alone. */
    public static void writeAttribute(String key, String value, Appendable out, WriteSettings settings)
            throws IOException {
        out.append(key);
        if (value == null) {
            return;
        }
        out.append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only '&', '"' and the angle brackets are escaped. The value is always wrapped in
            // double quotes, so a single quote needs no escape.
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                default: out.append(c);
            }
        }
        out.append('"');
    }
}
