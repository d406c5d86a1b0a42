package com.ixlerel.dev18615.app732445;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class Photogallery_1589126251_f02471a7ce$1 implements DialogInterface.OnClickListener {
    final Photogallery_1589126251_f02471a7ce activity;

    Photogallery_1589126251_f02471a7ce$1(Photogallery_1589126251_f02471a7ce activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves the permission
        // unrequested.
        if (which == -1) {
            ActivityCompat.requestPermissions(this.activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    this.activity.pendingPermissionRequest);
        }
    }
}
