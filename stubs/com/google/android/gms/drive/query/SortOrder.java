/*
 * Stand-in for com.google.android.gms.drive.query.SortOrder (Drive is not served): the fields a
 * query's result is sorted by, first field first.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.metadata.SortableMetadataField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SortOrder {
    final List<Comparator<Metadata>> comparators;

    SortOrder(List<Comparator<Metadata>> comparators) {
        this.comparators = comparators;
    }

    public static class Builder {
        private final List<Comparator<Metadata>> comparators = new ArrayList<>();

        public <T extends Comparable<T>> Builder addSortAscending(final SortableMetadataField<T> field) {
            comparators.add(new Comparator<Metadata>() {
                @Override
                public int compare(Metadata a, Metadata b) {
                    return field.valueOf(a).compareTo(field.valueOf(b));
                }
            });
            return this;
        }

        public <T extends Comparable<T>> Builder addSortDescending(final SortableMetadataField<T> field) {
            comparators.add(new Comparator<Metadata>() {
                @Override
                public int compare(Metadata a, Metadata b) {
                    return field.valueOf(b).compareTo(field.valueOf(a));
                }
            });
            return this;
        }

        public SortOrder build() {
            return new SortOrder(comparators);
        }
    }
}
