/*
 * Stand-in for com.google.android.gms.drive.metadata.SortableMetadataField (Drive is not served):
 * a metadata field a query can sort on, read from an entry's Metadata.
 */
package com.google.android.gms.drive.metadata;

import com.google.android.gms.drive.Metadata;

public interface SortableMetadataField<T extends Comparable<T>> {
    T valueOf(Metadata metadata);
}
