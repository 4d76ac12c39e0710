package com.evsavel;

import java.util.Map;

/**
 * Credentials of one ad platform, read from the "config" map of its remote settings.
 */
public class AppBundle {
    public String appId;

    public AppBundle(Map<String, String> platformBundle) {
        if (platformBundle != null) {
            appId = platformBundle.get("app_id");
        }
    }
}
