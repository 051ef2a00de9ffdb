package com.example.goodlesson.parser;

import com.google.gson.JsonElement;

/**
 * The server's reply envelope {code, message, data}. data is kept as JSON and handed out as text,
 * so ResponseParser can parse it into its own type: a JSON string comes back unquoted, and a
 * missing or null data comes back as "".
 */
public class ResponseResult<T> {
    private int code;
    private String message;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return data.getAsString();
        }
        return data.toString();
    }
}
