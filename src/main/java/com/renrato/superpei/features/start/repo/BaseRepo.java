package com.renrato.superpei.features.start.repo;

import com.google.gson.JsonElement;

/**
 * Bare server envelope {code, result, data} for calls whose data is not read.
 */
public class BaseRepo {
    private int code;
    private String result;
    /**
     * Typed as JsonElement so any JSON shape the server sends here still parses.
     */
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public JsonElement getData() {
        return data;
    }
}
