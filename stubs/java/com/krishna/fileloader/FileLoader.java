/*
 * Stand-in for File-Loader's com.krishna.fileloader.FileLoader (kk121/File-Loader, not served here).
 * FileLoader.with(context).load(url).fromDirectory(name, type).asFile(listener) really fetches the
 * address (http, https or file) into the directory, on a worker thread, and calls the listener on the
 * main thread. Directory type: DIR_INTERNAL (files dir).
 */
package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileDeleteRequest;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FileLoader {
    public static final int DIR_INTERNAL = 1;

    private final Context context;
    private String uri;
    private String directoryName = "";
    private int directoryType = DIR_INTERNAL;

    private FileLoader(Context context) {
        this.context = context;
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public static FileDeleteRequest deleteWith(Context context) {
        return new FileDeleteRequest(context);
    }

    public FileLoader load(String uri) {
        this.uri = uri;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        return this;
    }

    public void asFile(final FileRequestListener<File> listener) {
        final FileLoadRequest request = new FileLoadRequest(uri, directoryName, directoryType);
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(request);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoad(request, new FileResponse<>(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(request, e);
                        }
                    });
                }
            }
        }, "FileLoader");
        worker.setDaemon(true);
        worker.start();
    }

    /** The directory a name and type stand for, made if missing. */
    public static File directory(Context context, String directoryName, int directoryType) {
        File root;
        switch (directoryType) {
            case DIR_INTERNAL:
                root = context.getFilesDir();
                break;
            // Only DIR_INTERNAL is known to this stub, so any other directory type throws here,
            // unlike File-Loader, which also offers cache and external storage directories.
            default:
                throw new IllegalArgumentException("Unknown directory type: " + directoryType);
        }
        File dir = (directoryName == null || directoryName.length() == 0) ? root : new File(root, directoryName);
        dir.mkdirs();
        return dir;
    }

    private File fetch(FileLoadRequest request) throws IOException {
        String address = request.getUri();
        Uri parsed = address == null ? null : Uri.parse(address);
        String scheme = parsed == null ? null : parsed.getScheme();
        if (scheme == null || !(scheme.equals("http") || scheme.equals("https") || scheme.equals("file"))) {
            throw new IOException("unexpected url: " + address);
        }
        File dir = directory(context, request.getDirectoryName(), request.getDirectoryType());
        String name = parsed.getLastPathSegment();
        if (name == null || name.length() == 0) {
            name = "file_" + Integer.toHexString(address.hashCode());
        }
        File target = new File(dir, name);
        File part = new File(dir, name + ".part");
        if (scheme.equals("file")) {
            File source = new File(parsed.getPath());
            if (!source.isFile()) {
                throw new IOException("File not found: " + source);
            }
            copy(new FileInputStream(source), part);
        } else {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                InputStream err = conn.getErrorStream();
                String body = err == null ? "" : readText(err).trim();
                String message = body.length() > 0 ? body : "HTTP " + status + " " + conn.getResponseMessage();
                conn.disconnect();
                throw new IOException(message);
            }
            copy(conn.getInputStream(), part);
            conn.disconnect();
        }
        if (target.exists() && !target.delete()) {
            part.delete();
            throw new IOException("Cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("Cannot write " + target);
        }
        return target;
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream src = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = src.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream src = in) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = src.read(buf)) > 0) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
