/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.TableQueryCallback, which is not served here. Called on
 * the main thread with the rows read, or with a MobileServiceException.
 */
package com.microsoft.windowsazure.mobileservices;

import java.util.List;

public interface TableQueryCallback<E> {
    void onCompleted(List<E> result, int count, Exception exception, ServiceFilterResponse response);
}
