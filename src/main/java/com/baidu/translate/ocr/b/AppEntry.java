/*
 * Holds one installed app's info with its rank and selected and pinned flags; the byte constructor
 * only delegates to the private one.
 */
package com.baidu.translate.ocr.b;

import android.content.pm.ApplicationInfo;

public class AppEntry {
    public ApplicationInfo appInfo;
    public int rank = 0;
    public boolean selected = false;

    private AppEntry() {
    }

    public AppEntry(byte marker) {
        this();
    }

    public boolean pinned = false;
}
