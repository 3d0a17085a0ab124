/*
 * Serializable value for one dining entry. It holds an int image value plus title, topic, url and
 * name strings, and the constructor sets all five. Name has no accessor and is read as a public
 * field, while the other four have getters and setters.
 */
package com.common.model;

import java.io.Serializable;

public class DiningModel implements Serializable {

    public int img;
    public String Title,Topic,url,Name;

    public DiningModel(String Title,String Topic,String url,int img,String Name)
    {
        this.img = img;
        this.Title = Title;
        this.Topic = Topic;
        this.url = url;
        this.Name = Name;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return Title;
    }

    public String getTopic() {
        return Topic;
    }

    public String getUrl() {
        return url;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
