/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.ServiceFilterResponse, which is not served here. The HTTP
 * status and body of one request.
 */
package com.microsoft.windowsazure.mobileservices;

public class ServiceFilterResponse {
    private final int statusCode;
    private final String content;

    public ServiceFilterResponse(int statusCode, String content) {
        this.statusCode = statusCode;
        this.content = content;
    }
}
