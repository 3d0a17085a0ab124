/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.MobileServiceException, which is not served here. Every
 * failed query reports one, with the response when there was one.
 */
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceException extends Exception {
    private final ServiceFilterResponse response;

    public MobileServiceException(String message, Throwable cause, ServiceFilterResponse response) {
        super(message, cause);
        this.response = response;
    }

    public MobileServiceException(String message) {
        this(message, null, null);
    }
}
