// Stand-in for the HTTP client library's request map (com.android.http): form fields and files, in insertion order.
package com.android.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMap {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, File file) {
        params.put(key, file);
    }

    /** Values are String or File. */
    public Map<String, Object> getParams() {
        return params;
    }

    public boolean hasFile() {
        for (Object v : params.values()) {
            if (v instanceof File) return true;
        }
        return false;
    }
}
