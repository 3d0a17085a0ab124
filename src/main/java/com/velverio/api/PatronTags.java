package com.velverio.api;

import java.util.List;

/**
 * The patron's chosen venues and interests. Both lists stay null when the JSON has no such key.
 */
public class PatronTags {

    public List<Systems> System = null;
    public List<Interest> Interest = null;
}
