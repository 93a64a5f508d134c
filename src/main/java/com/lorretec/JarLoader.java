package com.lorretec;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// Stand-in for the spider jar loader: the jar's code can't run on this host, so loading only checks
// that the file is a readable jar holding a classes.dex or a .class entry, and keeps its path
public class JarLoader {
    public String jarPath;

    /**
     * Returns true at the first classes.dex or .class entry, and jarPath is set only then. An
     * unreadable or non-zip file is logged and gives false.
     */
    public boolean load(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.equals("classes.dex") || name.endsWith(".class")) {
                    jarPath = path;
                    return true;
                }
            }
        } catch (IOException e) {
            AppUtils2.logError(e);
        }
        return false;
    }
}
