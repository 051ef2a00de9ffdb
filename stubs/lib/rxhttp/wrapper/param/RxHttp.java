/*
 * Stand-in for rxhttp.wrapper.param.RxHttp (RxHttp library); not the library itself.
 * Builds one request and runs it on the io scheduler through the OkHttpClient given to init.
 * A response whose HTTP status is not 2xx ends in HttpStatusCodeException; its body is not parsed.
 */
package rxhttp.wrapper.param;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {

    private static OkHttpClient okClient = new OkHttpClient();
    private static boolean debug;
    private static Function<Param, Param> onParamAssembly;

    private final Param param;
    private boolean assemblyEnabled = true;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    private RxHttp(Param param) {
        this.param = param;
    }

    /**
     * @param debug when true each request's method, url and status are logged
     */
    public static void init(OkHttpClient client, boolean debug) {
        okClient = client;
        RxHttp.debug = debug;
    }

    /**
     * The hook sees every request's Param just before it is sent, unless that request turned
     * assembly off.
     */
    public static void setOnParamAssembly(Function<Param, Param> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    public static RxHttp get(String url) {
        return new RxHttp(new Param(url, Method.GET, Param.BodyType.NONE));
    }

    /**
     * A POST whose body is a JSON object (application/json; charset=utf-8).
     */
    public static RxHttp postJson(String url) {
        return new RxHttp(new Param(url, Method.POST, Param.BodyType.JSON));
    }

    /**
     * A POST whose body is a multipart form.
     */
    public static RxHttp postForm(String url) {
        return new RxHttp(new Param(url, Method.POST, Param.BodyType.FORM));
    }

    /**
     * Adds every field of a JSON object string to a postJson body.
     */
    public RxHttp addAll(String jsonObject) {
        param.addAll(jsonObject);
        return this;
    }

    /**
     * Adds a file part to a postForm body; its name is the file's name.
     */
    public RxHttp addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    public RxHttp setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    /** In milliseconds. */
    public RxHttp connectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    /** In milliseconds. */
    public RxHttp readTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    /** In milliseconds. */
    public RxHttp writeTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    /**
     * Sends the request on the io scheduler and emits what parser makes of the 2xx response.
     */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            try {
                Call call = newCall();
                emitter.setCancellable(call::cancel);
                try (Response response = execute(call)) {
                    T result = parser.onParse(response);
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // After a dispose the call is cancelled and its error goes nowhere.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Saves the response body to destPath and emits destPath. Progress, whenever the percentage
     * changes, and the result are both delivered on observeOn, progress first. A failed download
     * removes the partial file.
     */
    public Observable<String> asDownload(String destPath, Scheduler observeOn, Consumer<Progress> progressConsumer) {
        return Observable.<Object>create(emitter -> {
            File file = new File(destPath);
            try {
                Call call = newCall();
                emitter.setCancellable(call::cancel);
                try (Response response = execute(call)) {
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // An unknown length reports nothing until the end.
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    emitter.onNext(new Progress(percent));
                                }
                            }
                        }
                        if (lastPercent != 100) {
                            emitter.onNext(new Progress(100));
                        }
                    }
                }
                emitter.onNext(destPath);
                emitter.onComplete();
            } catch (Throwable e) {
                file.delete();
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .filter(item -> {
                    if (item instanceof Progress) {
                        progressConsumer.accept((Progress) item);
                        return false;
                    }
                    return true;
                })
                .map(item -> (String) item);
    }

    private Call newCall() throws Throwable {
        Param p = param;
        if (assemblyEnabled && onParamAssembly != null) {
            p = onParamAssembly.apply(p);
        }
        OkHttpClient client = okClient;
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeout > 0) {
                builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }
            if (writeTimeout > 0) {
                builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(p.buildRequest());
    }

    /**
     * Runs the call; a status outside 2xx closes the response and throws HttpStatusCodeException.
     */
    private static Response execute(Call call) throws IOException {
        Response response = call.execute();
        Request request = response.request();
        if (debug) {
            Log.d("RxHttp", request.method() + " " + request.url() + " -> " + response.code());
        }
        if (!response.isSuccessful()) {
            try {
                throw new HttpStatusCodeException(response, response.body().string());
            } finally {
                response.close();
            }
        }
        return response;
    }
}
