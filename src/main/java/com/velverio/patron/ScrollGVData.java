package com.velverio.patron;

/**
 * An entry of the home screen's scrolling banner and grid lists (Constant.ScrollData_*). No
 * caller reads a member of it yet.
 */
public class ScrollGVData {
}
