/*
 * Stand-in for File-Loader's com.krishna.fileloader.pojo.FileResponse (kk121/File-Loader, not served
 * here). The loaded file and the status it came with.
 */
package com.krishna.fileloader.pojo;

public class FileResponse<T> {
    private final int statusCode;
    private final T body;

    public FileResponse(int statusCode, T body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
