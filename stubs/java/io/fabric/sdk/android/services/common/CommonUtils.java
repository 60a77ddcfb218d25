// Stand-in for Fabric's CommonUtils, which no registry serves: the root check, which looks for an
// su binary in the places rooting tools install it.
package io.fabric.sdk.android.services.common;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    private static final String[] SU_DIRECTORIES = {
            "/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/"
    };

    public static boolean isRooted(Context context) {
        for (String directory : SU_DIRECTORIES) {
            if (new File(directory, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
