package com.baidu.translate.ocr.b;

import java.util.Comparator;

/**
 * Orders entries by descending rank. On equal rank a pinned entry comes before an unpinned one,
 * and two pinned entries tie.
 */
public final class EntryComparator implements Comparator {
    private ErrorLogger logger;

    public EntryComparator(ErrorLogger logger) {
        this.logger = logger;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AppEntry appEntry = (AppEntry) obj;
        AppEntry appEntry2 = (AppEntry) obj2;
        int i = appEntry2.rank - appEntry.rank;
        if (i == 0) {
            if (appEntry.pinned && appEntry2.pinned) {
                return 0;
            }
            if (appEntry.pinned) {
                return -1;
            }
            if (appEntry2.pinned) {
                return 1;
            }
        }
        return i;
    }
}
