/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.MobileServiceException, which is not served here. Every
 * failed query reports one.
 */
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceException extends Exception {
    public MobileServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
