/*
 * Stand-in for File-Loader's delete builder (com.krishna.fileloader, kk121/File-Loader, not served
 * here), as returned by FileLoader.deleteWith(context).
 */
package com.krishna.fileloader.request;

import android.content.Context;

import com.krishna.fileloader.FileLoader;

import java.io.File;

public class FileDeleteRequest {
    private final Context context;
    private File directory;

    public FileDeleteRequest(Context context) {
        this.context = context;
    }

    public FileDeleteRequest fromDirectory(String directoryName, int directoryType) {
        directory = FileLoader.directory(context, directoryName, directoryType);
        return this;
    }

    /** Deletes every file (and folder) inside the directory; the directory itself stays. */
    public void deleteAllFiles() {
        if (directory == null) {
            throw new IllegalStateException("fromDirectory() must come first");
        }
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File f : files) {
            delete(f);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        f.delete();
    }
}
