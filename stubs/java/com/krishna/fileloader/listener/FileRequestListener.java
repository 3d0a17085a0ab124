/*
 * Stand-in for File-Loader's com.krishna.fileloader.listener.FileRequestListener (kk121/File-Loader,
 * not served here). Called on the main thread once the file is in place, or with the failure.
 */
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

public interface FileRequestListener<T> {
    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
