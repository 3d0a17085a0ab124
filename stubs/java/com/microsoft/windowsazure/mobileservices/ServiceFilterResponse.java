/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.ServiceFilterResponse, which is not served here. Handed
 * to the callback for each request answered; the app reads nothing of it.
 */
package com.microsoft.windowsazure.mobileservices;

public class ServiceFilterResponse {
}
