package com.brinoren.util;

import android.content.Context;

import com.brinoren.App;
import com.brinoren.constant.Key;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class DeviceUtil {
    /**
     * An id made once per install and kept under the UUID preference; clearLocalData clears it.
     */
    public static String getDeviceUUID(Context context) {
        String uuid = App.get().getPreferences(Key.UUID.value(), "");
        if (StringUtils.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
            App.get().setPreferences(Key.UUID.value(), uuid);
        }
        return uuid;
    }
}
