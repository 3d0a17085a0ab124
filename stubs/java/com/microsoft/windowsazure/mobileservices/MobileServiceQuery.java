/*
 * Stand-in for the query object of the Azure Mobile Services Android client
 * (com.microsoft.windowsazure.mobileservices), which is not served here. execute() does an HTTP GET of
 * <url>/tables/<name> with the OData-style $filter and $top built here, reads the JSON rows with Gson
 * into the table's class and calls back on the main thread. Date values go out in UTC as
 * datetime'yyyy-MM-ddTHH:mm:ss.SSSZ'.
 */
package com.microsoft.windowsazure.mobileservices;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds a GET address from chained field(...).ge(date) and top(n) calls and runs it on a daemon
 * thread, then posts the rows or a MobileServiceException to the callback on the main looper.
 * Unlike the library's query, which also offers other comparisons and "or", this stub offers only
 * ge on a Date, and it joins every comparison with "and".
 */
public class MobileServiceQuery<E> {
    private final MobileServiceTable<E> table;
    private final StringBuilder filter = new StringBuilder();
    private String pendingField;
    private int top = -1;

    MobileServiceQuery(MobileServiceTable<E> table) {
        this.table = table;
    }

    /** Names the field that the next comparison applies to. */
    public MobileServiceQuery<E> field(String name) {
        pendingField = name;
        return this;
    }

    /** field >= value; comparisons in one query are joined with "and". */
    public MobileServiceQuery<E> ge(Date value) {
        return compare("ge", value == null ? "null" : "datetime'" + utc(value) + "'");
    }

    public MobileServiceQuery<E> top(int top) {
        this.top = top;
        return this;
    }

    /** The address execute() reads. */
    public String getRequestUrl() {
        String base = table.getClient().getAppUrl().toString();
        if (!base.endsWith("/")) base += "/";
        StringBuilder url = new StringBuilder(base).append("tables/").append(encode(table.getTableName()));
        char sep = '?';
        if (filter.length() > 0) {
            url.append(sep).append("$filter=").append(encode(filter.toString()));
            sep = '&';
        }
        if (top >= 0) {
            url.append(sep).append("$top=").append(top);
        }
        return url.toString();
    }

    public void execute(final TableQueryCallback<E> callback) {
        final String address = getRequestUrl();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                List<E> rows = null;
                Exception error = null;
                ServiceFilterResponse response = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("Accept", "application/json");
                    String key = table.getClient().getAppKey();
                    if (key != null && key.length() > 0) {
                        conn.setRequestProperty("X-ZUMO-APPLICATION", key);
                    }
                    int status = conn.getResponseCode();
                    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    String body = in == null ? "" : read(in);
                    conn.disconnect();
                    // The response handed to the callback is empty here, while the library's
                    // ServiceFilterResponse carries the status and body of the reply.
                    response = new ServiceFilterResponse();
                    if (status < 200 || status >= 300) {
                        throw new MobileServiceException(errorText(body), null);
                    }
                    JsonArray array = JsonParser.parseString(body).getAsJsonArray();
                    Gson gson = new Gson();
                    rows = new ArrayList<>();
                    for (JsonElement row : array) {
                        rows.add(gson.fromJson(row, table.getRowClass()));
                    }
                } catch (MobileServiceException e) {
                    error = e;
                } catch (Exception e) {
                    String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                    error = new MobileServiceException(msg, e);
                }
                final List<E> result = error == null ? rows : null;
                final Exception exception = error;
                final ServiceFilterResponse resp = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(result, -1, exception, resp);
                    }
                });
            }
        }, "MobileServiceQuery");
        worker.setDaemon(true);
        worker.start();
    }

    private MobileServiceQuery<E> compare(String op, String literal) {
        if (pendingField == null) {
            throw new IllegalStateException("field() must come before a comparison");
        }
        if (filter.length() > 0) filter.append(" and ");
        filter.append(pendingField).append(' ').append(op).append(' ').append(literal);
        pendingField = null;
        return this;
    }

    /** The service's error text: the "error" field of a JSON body, else the body itself. */
    private static String errorText(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("error")) {
                return json.getAsJsonObject().get("error").getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        return body.length() > 0 ? body : "Error while processing request.";
    }

    private static String utc(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
