/*
 * Stand-in for File-Loader's com.krishna.fileloader.pojo.FileResponse (kk121/File-Loader, not served
 * here). The loaded file.
 */
package com.krishna.fileloader.pojo;

public class FileResponse<T> {
    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
