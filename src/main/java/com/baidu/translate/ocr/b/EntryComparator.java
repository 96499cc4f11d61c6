/*
 * Orders app entries by descending rank, and among equal ranks puts pinned entries before unpinned
 * ones.
 */
package com.baidu.translate.ocr.b;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    private ErrorLogger logger;

    public EntryComparator(ErrorLogger logger) {
        this.logger = logger;
    }

    @Override
    public final int compare(Object first, Object second) {
        AppEntry appEntry = (AppEntry) first;
        AppEntry appEntry2 = (AppEntry) second;
        // Subtracting the first rank from the second gives descending order: ranks 5 and 3 give 3
        // - 5 = -2, so the rank-5 entry sorts first.
        int byRank = appEntry2.rank - appEntry.rank;
        if (byRank == 0) {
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
        return byRank;
    }
}
