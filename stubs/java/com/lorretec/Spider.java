// Stand-in for a spider of the config's jar (type 3 sites): the jar's code can't run on this host
// (see JarLoader), so its search finds nothing
package com.lorretec;

public class Spider {
    public String searchContent(String key, boolean quick) {
        return "";
    }
}
