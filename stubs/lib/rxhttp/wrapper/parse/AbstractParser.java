/*
 * Stand-in for rxhttp.wrapper.parse.AbstractParser (RxHttp library); not the library itself.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class AbstractParser<T> implements Parser<T> {

    /** The result type T. */
    protected Type mType;

    /**
     * For an anonymous subclass such as new ResponseParser<List<X>>() {}: T is read from the
     * subclass's generic superclass.
     */
    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    /**
     * Reads the whole body and decodes it with Gson into type.
     */
    protected <R> R convert(Response response, Type type) throws IOException {
        String body = response.body().string();
        return GsonUtil.fromJson(body, type);
    }
}
