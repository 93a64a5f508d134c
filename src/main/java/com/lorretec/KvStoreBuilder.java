package com.lorretec;

/** Builds a KvStore kept in the file <path>/<name>; mode 0 writes the file on every change, mode 1 only reads it. */
public final class KvStoreBuilder {
    public final String path;
    public final String name;
    /**
     * Defaults to 0, so the built store writes on every change.
     */
    public int mode;

    public KvStoreBuilder(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public KvStore build() {
        return new KvStore(path, name, mode);
    }
}
