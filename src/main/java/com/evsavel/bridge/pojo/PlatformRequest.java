/*
 * Declares no fields or methods, so Gson serializes an instance as an empty JSON object.
 */
package com.evsavel.bridge.pojo;

public class PlatformRequest {
}
