// Stand-in for the AndPermission library: a permission request built by chained calls and sent to Android.
package com.yanzhenjie.permission;

import android.app.Activity;

public class Request {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;
    private RationaleListener rationaleListener;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    /**
     * If the user denied one of the permissions before, the rationale listener is asked first and
     * the request waits for Rationale.resume(). The results arrive in the activity's
     * onRequestPermissionsResult.
     */
    public void send() {
        Rationale request = new Rationale() {
            @Override
            public void resume() {
                activity.requestPermissions(permissions, requestCode);
            }
        };
        if (rationaleListener != null) {
            for (String permission : permissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationaleListener.showRequestPermissionRationale(requestCode, request);
                    return;
                }
            }
        }
        request.resume();
    }
}
