/*
 * Stand-in for com.google.android.gms.drive.MetadataBuffer (Drive is not served): the entries a
 * query found (see Drive).
 */
package com.google.android.gms.drive;

import java.util.List;

public class MetadataBuffer {
    private final List<Metadata> items;

    MetadataBuffer(List<Metadata> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Metadata get(int index) {
        return items.get(index);
    }

    /** Drops the entries; the buffer is empty afterwards. */
    public void release() {
        items.clear();
    }
}
