/*
 * Serializable holder for a single tag name, with a constructor, a getter and a setter.
 */
package com.common.model;

import java.io.Serializable;

public class TagModel implements Serializable
{
    public String Name;

    public TagModel(String Name)
    {
        this.Name = Name;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }
}
