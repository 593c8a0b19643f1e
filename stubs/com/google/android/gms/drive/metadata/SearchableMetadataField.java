/*
 * Stand-in for com.google.android.gms.drive.metadata.SearchableMetadataField (Drive is not
 * served): a metadata field a query can filter on, read from an entry's Metadata.
 */
package com.google.android.gms.drive.metadata;

import com.google.android.gms.drive.Metadata;

public interface SearchableMetadataField<T> {
    T valueOf(Metadata metadata);
}
