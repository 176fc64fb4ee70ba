/*
 * Narrows the permissions an app declares in its manifest to the high-risk ones it must request at
 * run time. A static block fills one list, once per class load, from nine permission groups of the
 * zb_permission library. getHighPermissions keeps each requested manifest permission found in that
 * list, leaving out READ_PHONE_STATE on Android 10 and later, and returns them in manifest order.
 */
package com.cyravex.arpggames.sdk.unity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

final class Permission {
    /**
     * Lookup list filled once by the static block; getHighPermissions only tests membership, so
     * order and repeats here have no effect.
     */
    private static List<String> permissions = new ArrayList<>();

    /**
     * 初始化需要获取的权限，如果还需要其他权限，可以在这里添加
     */
    static {
        for (String s : com.unistrong.yang.zb_permission.Permission.CALENDAR) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.CAMERA) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.CONTACTS) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.LOCATION) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.MICROPHONE) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.PHONE) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.SENSORS) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.SMS) {
            permissions.add(s);
        }

        for (String s : com.unistrong.yang.zb_permission.Permission.STORAGE) {
            permissions.add(s);
        }
    }

    /**
     * 获取App需要的高风险权限
     * @param context Context
     * @return 返回需要申请的权限
     */
    public static String[] getHighPermissions(Context context) {
        List<String> highPermissions = new ArrayList<>();
        try {
            PackageInfo pag = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // Requested permissions from the manifest, null when none are declared; this local
            // name hides the static list, which is reached as Permission.permissions below.
            String[] permissions = pag.requestedPermissions;
            if (permissions != null) {
                for (String p : permissions) {
                    //android10.0 不需要READ_PHONE_STATE权限
                    if(!((p.equals(Manifest.permission.READ_PHONE_STATE)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && Permission.permissions.contains(p)) {
                        highPermissions.add(p);
                    }
                }
            }

        } catch (Exception e) {
            // A failed package lookup is printed and whatever was collected is still returned, so
            // the result can be an empty array but not null.
            e.printStackTrace();
        }
        String[] ps = new String[highPermissions.size()];
        return highPermissions.toArray(ps);
    }
}
