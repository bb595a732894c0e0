/*
 * Shows the exit warning from a new thread that prepares its own Looper, which Toast needs; loop
 * keeps that thread alive until the process dies.
 */
package com.peltevan.dzbus.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context,
                "MirageShop 程序出现异常,即将退出!", Toast.LENGTH_LONG)
                .show();
        Looper.loop();
    }

}
