/*
 * Stand-in for com.google.android.gms.drive.query.SortableField (Drive is not served).
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.metadata.SortableMetadataField;

public class SortableField {
    /**
     * Only TITLE; real one also has MODIFIED_DATE.
     */
    public static final SortableMetadataField<String> TITLE = new SortableMetadataField<String>() {
        @Override
        public String valueOf(Metadata metadata) {
            return metadata.getTitle();
        }
    };
}
