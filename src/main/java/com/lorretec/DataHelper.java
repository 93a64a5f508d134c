package com.lorretec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// Reads the saved search selections: for each api_url, the keys of the sources chosen for search
public final class DataHelper {

    private DataHelper() {
    }

    /**
     * Kept as JSON under "search_selections" in the settings store; nothing saved gives an empty map.
     */
    public static HashMap<String, HashMap<String, String>> getSearchSelections() {
        String json = AppUtils2.getConfigString("search_selections", "");
        HashMap<String, HashMap<String, String>> selections = new Gson().fromJson(json,
                new TypeToken<HashMap<String, HashMap<String, String>>>() {
                }.getType());
        // Gson gives null when the stored text holds no JSON, so that case yields an empty map
        // instead.
        return selections != null ? selections : new HashMap<>();
    }
}
