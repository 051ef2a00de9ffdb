/*
 * Stand-in for rxhttp.wrapper.param.Param (RxHttp library); not the library itself.
 * One request's method, url, headers and body parts, as handed to the assembly hook.
 */
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    enum BodyType { NONE, JSON, FORM }

    private final String url;
    private final Method method;
    private final BodyType bodyType;
    private final Headers.Builder headers = new Headers.Builder();
    private final JsonObject json = new JsonObject();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    Param(String url, Method method, BodyType bodyType) {
        this.url = url;
        this.method = method;
        this.bodyType = bodyType;
    }

    public Method getMethod() {
        return method;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    /**
     * Adds every field of a JSON object string to the JSON body.
     */
    void addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
    }

    void addFile(String key, File file) {
        fileKeys.add(key);
        files.add(file);
    }

    Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url).headers(headers.build());
        if (bodyType == BodyType.JSON) {
            builder.post(RequestBody.create(JSON, json.toString()));
        } else if (bodyType == BodyType.FORM) {
            // A form with files goes out as multipart/form-data.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                body.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaType, file));
            }
            // This stub always builds a multipart body, even when no file was added, and OkHttp's
            // build() throws IllegalStateException on zero parts; RxHttp only goes multipart once
            // a file part is added and otherwise sends a url-encoded form.
            builder.post(body.build());
        } else {
            builder.get();
        }
        return builder.build();
    }
}
