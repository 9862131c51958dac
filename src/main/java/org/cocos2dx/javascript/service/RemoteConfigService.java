package org.cocos2dx.javascript.service;

import org.cocos2dx.javascript.FileUtil;
import org.json.JSONObject;

/**
 * The remote-config values. The code names no remote-config SDK, so the values are the app's own:
 * the assets file remote_config.json, read once in init.
 */
public class RemoteConfigService extends SDKClass {
    private static final String CONFIG_FILE = "remote_config.json";

    private JSONObject config = null;

    @Override
    public void init() {
        config = FileUtil.readJsonFile(CONFIG_FILE);
    }

    /** The key's value as text, an object as its JSON; null when the key or the file is missing. */
    public String getConfig(String key) {
        Object value = config == null ? null : config.opt(key);
        return value == null ? null : value.toString();
    }
}
