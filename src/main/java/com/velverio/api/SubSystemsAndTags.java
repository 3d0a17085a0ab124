package com.velverio.api;

import java.util.List;

/**
 * The venue tags shown as bubbles. Tags stays null when the JSON has no such key.
 */
public class SubSystemsAndTags {

    public List<Tags> Tags = null;
}
