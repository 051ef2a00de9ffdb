/*
 * Stand-in for rxhttp.wrapper.utils.GsonUtil (RxHttp library); not the library itself.
 */
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtil {

    // A String target accepts any JSON value: an object or array arrives as its JSON text, so an
    // envelope's String data field can hold a nested object that is parsed again later.
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringAdapter())
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @param type a Class or a full generic type, e.g. from a TypeToken
     * @throws com.google.gson.JsonSyntaxException when json does not match type
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Same as fromJson.
     */
    public static <T> T getObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    private static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                return JsonParser.parseReader(in).toString();
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            return in.nextString();
        }
    }
}
