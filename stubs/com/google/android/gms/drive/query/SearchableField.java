/*
 * Stand-in for com.google.android.gms.drive.query.SearchableField (Drive is not served).
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.metadata.SearchableMetadataField;

public class SearchableField {
    /**
     * Only TITLE; real one also has MIME_TYPE, TRASHED.
     */
    public static final SearchableMetadataField<String> TITLE = new SearchableMetadataField<String>() {
        @Override
        public String valueOf(Metadata metadata) {
            return metadata.getTitle();
        }
    };
}
