/*
 * Builds and sends one HTTP request and turns the reply envelope into a typed result, delivered
 * through either a CallBack or an RxJava Observable. Subclasses choose GET or POST only. Params
 * are kept in insertion order and sent as the query or as a form body. Both execute variants run
 * call() on the shared pool; call() gets the body from request(), checks the envelope code and
 * parses data with the type from dataType or the given class. Failures inside call() are raised as
 * ApiException.
 */
package com.taldabex.baselib.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * One HTTP request to qd_base_domain_url + path, with the stored user token in the "token" header.
 * The reply is the envelope {"code":200,"message":"ok","data":...}; "data" is parsed with Gson.
 * The network work runs on a background thread, results are delivered on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    /**
     * Shared by all requests. The cached pool creates threads as needed, and daemon threads do not
     * keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "EasyHttp");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One Gson instance serves all pool threads.
     */
    private static final Gson GSON = new Gson();
    /**
     * In milliseconds; applied to connecting and to reading.
     */
    private static final int TIMEOUT_MS = 15000;

    protected final String path;
    /**
     * Insertion order is kept, so the encoded params follow call order; a repeated key replaces
     * its value in place.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String path) {
        this.path = path;
    }

    protected abstract boolean isPost();

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        // A null value is sent as an empty string; the cast to R lets chained calls keep the
        // subclass type.
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public <T> void execute(CallBack<T> callBack) {
        // The type is resolved on the caller's thread before any work starts.
        Type type = dataType(callBack);
        Handler main = new Handler(Looper.getMainLooper());
        // On the main thread onStart runs at once; otherwise it is posted, ahead of the result the
        // pool posts later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.onStart();
        } else {
            main.post(callBack::onStart);
        }
        EXECUTOR.execute(() -> {
            try {
                // If data is missing or JSON null, this is null and onSuccess receives null.
                T data = call(type);
                main.post(() -> {
                    callBack.onSuccess(data);
                    callBack.onCompleted();
                });
            } catch (Exception e) {
                // Anything that is not already an ApiException is wrapped with a generic message
                // and kept as the cause; onCompleted follows onError in the same posted task.
                ApiException error = e instanceof ApiException ? (ApiException) e : new ApiException("请求失败", e);
                main.post(() -> {
                    callBack.onError(error);
                    callBack.onCompleted();
                });
            }
        });
    }

    /**
     * The parsed "data" as an Observable that calls off the main thread and emits on it; an error
     * reply (or no data) is emitted as onError(ApiException).
     */
    public <T> Observable<T> execute(Class<T> clazz) {
        Handler main = new Handler(Looper.getMainLooper());
        // Nothing runs until subscription. The request then runs on the shared pool, and results
        // are posted through the main Handler, used as an executor.
        return Observable.fromCallable(() -> {
            T data = call(clazz);
            // Unlike the CallBack path, null data becomes an error here, since an RxJava 2
            // Observable cannot emit null.
            if (data == null) {
                throw new ApiException("返回数据为空");
            }
            return data;
        }).subscribeOn(Schedulers.from(EXECUTOR)).observeOn(Schedulers.from(main::post));
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Type type) throws ApiException {
        String body = request();
        JsonObject envelope;
        boolean ok;
        try {
            // A body that is not a JSON object, or a code that is not numeric, throws a
            // RuntimeException here, which is reported as a parse failure.
            envelope = JsonParser.parseString(body).getAsJsonObject();
            JsonElement code = envelope.get("code");
            // Only the number 200 counts as success. {"code":500,"message":"x"} fails with message
            // x; without a message, the error text includes the raw code.
            ok = code != null && code.isJsonPrimitive() && code.getAsInt() == 200;
        } catch (RuntimeException e) {
            throw new ApiException("数据解析失败", e);
        }
        if (!ok) {
            String message = messageOf(envelope);
            throw new ApiException(message != null ? message : "请求失败(" + envelope.get("code") + ")");
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        try {
            return (T) GSON.fromJson(data, type);
        } catch (RuntimeException e) {
            throw new ApiException("数据解析失败", e);
        }
    }

    private String request() throws ApiException {
        AppConfig config = BaseDataConfig.getAppConfig();
        // A missing config or an empty base URL fails before any connection is made.
        String base = config == null ? null : config.getQd_base_domain_url();
        if (TextUtils.isEmpty(base)) {
            throw new ApiException("未配置服务器地址");
        }
        // One trailing slash is removed because paths start with "/"; a base ending in "/" plus
        // /api/a keeps a single slash.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = encode(params);
        String url = base + path;
        // For GET the query is added with & when the URL already has a ?, otherwise with ?;
        // /api/a?x=1 plus b=2 gives /api/a?x=1&b=2.
        if (!isPost() && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(isPost() ? "POST" : "GET");
            conn.setRequestProperty("token", BaseSpManager.getInstance().getUserToken());
            conn.setRequestProperty("Accept", "application/json");
            if (isPost()) {
                // POST sends the same encoded params as the body; fixed-length mode sends exactly
                // that byte count.
                byte[] bytes = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            // For status 400 and up the body comes from getErrorStream, which may be null; the
            // text is then empty.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : read(in);
            // Any status other than 200, including other 2xx codes, is an error. The server's
            // message is used when the body is an envelope that has one.
            if (status != HttpURLConnection.HTTP_OK) {
                String message = null;
                try {
                    message = messageOf(JsonParser.parseString(text).getAsJsonObject());
                } catch (RuntimeException ignored) {
                    // not an envelope
                }
                throw new ApiException(message != null ? message : "服务器错误(" + status + ")");
            }
            return text;
        } catch (IOException e) {
            // Malformed URLs, connect and read timeouts and broken connections all arrive here as
            // IOException.
            throw new ApiException("网络连接失败，请稍后重试", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String messageOf(JsonObject envelope) {
        JsonElement message = envelope.get("message");
        return message == null || message.isJsonNull() ? null : message.getAsString();
    }

    /**
     * Form-encodes each pair as UTF-8 and joins the pairs with &, so q="a b" gives q=a+b. An empty
     * map gives an empty string, so no ? or body bytes are added.
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Reads the whole body into memory and decodes it as UTF-8; the try closes the stream.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * T of the callback: the type argument of the first parameterized superclass up its class chain
     * (an anonymous CallBack<X> or SimpleCallBack<List<X>> gives X or List<X>).
     */
    private static Type dataType(CallBack<?> callBack) {
        // Stops at CallBack itself. If every type argument on the way is a type variable, as in
        // class Foo<T> extends SimpleCallBack<T>, the data comes back as a raw JsonElement.
        Class<?> cls = callBack.getClass();
        while (cls != null && cls != CallBack.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return JsonElement.class;
    }
}
