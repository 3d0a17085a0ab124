/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.MobileServiceTable, which is not served here. A table of
 * rows read into the given class; queries start with where() or top().
 */
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceTable<E> {
    private final MobileServiceClient client;
    private final String name;
    private final Class<E> clazz;

    MobileServiceTable(MobileServiceClient client, String name, Class<E> clazz) {
        this.client = client;
        this.name = name;
        this.clazz = clazz;
    }

    public String getTableName() {
        return name;
    }

    public MobileServiceClient getClient() {
        return client;
    }

    Class<E> getRowClass() {
        return clazz;
    }

    /** A query whose filter is built by the calls that follow (field(...).ge(...)...). */
    public MobileServiceQuery<E> where() {
        return new MobileServiceQuery<>(this);
    }

    /** A query for at most top rows, with no filter. */
    public MobileServiceQuery<E> top(int top) {
        return new MobileServiceQuery<>(this).top(top);
    }
}
