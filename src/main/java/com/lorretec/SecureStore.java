package com.lorretec;

/** Named stores for keys: each a KvStore file beside the settings store in the app's files. */
public final class SecureStore {
    private SecureStore() {
    }

    public static KvStore of(String name) {
        return new KvStoreBuilder(AppUtils2.fastKV.getFile().getParent(), name).build();
    }
}
