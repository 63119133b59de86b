// Stand-in for the AndPermission library: a dialog that explains a permission request and resumes it on OK.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RationaleDialog {
    private final AlertDialog.Builder builder;

    RationaleDialog(Context context, final Rationale rationale) {
        // The message here is fixed. In the library, callers can also set the dialog's title and
        // message, and its default negative button cancels the request.
        builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("The app needs these permissions to work. Please allow them.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                });
    }

    public RationaleDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public void show() {
        builder.show();
    }
}
