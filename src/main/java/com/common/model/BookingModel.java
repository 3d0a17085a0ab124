/*
 * Serializable holder of public string fields for one list entry, such as image, name, topic and
 * id. Only Name, topic and sId have accessors; the other fields are read and written directly.
 */
package com.common.model;

import java.io.Serializable;

public class BookingModel implements Serializable {

    public String IMG, Name, PIMG, T, URL, sId, topic;

    public String getName() {
        return Name;
    }

    public String getTopic() {
        return topic;
    }

    public String getsId() {
        return sId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSid(String sId) {
        this.sId = sId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
