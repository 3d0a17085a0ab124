package com.common.activities;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token so that Gson can deserialise into HashMap<String, Object> despite generic erasure.
 */
class MembershipDetails$100 extends TypeToken<HashMap<String, Object>> {
}
