/*
 * Stand-in for com.google.android.gms.drive.query.Query (Drive is not served): entries passing
 * every filter, in the sort order. matches and sort are used by the local drive (see Drive).
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {
    private final List<Filter> filters;
    private final SortOrder sortOrder;

    Query(List<Filter> filters, SortOrder sortOrder) {
        this.filters = filters;
        this.sortOrder = sortOrder;
    }

    public boolean matches(Metadata metadata) {
        for (Filter filter : filters) {
            if (!filter.matches(metadata)) {
                return false;
            }
        }
        return true;
    }

    public void sort(List<Metadata> entries) {
        if (sortOrder == null) {
            return;
        }
        Collections.sort(entries, new Comparator<Metadata>() {
            @Override
            public int compare(Metadata a, Metadata b) {
                for (Comparator<Metadata> c : sortOrder.comparators) {
                    int r = c.compare(a, b);
                    if (r != 0) {
                        return r;
                    }
                }
                return 0;
            }
        });
    }

    public static class Builder {
        private final List<Filter> filters = new ArrayList<>();
        private SortOrder sortOrder;

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Builder setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Query build() {
            return new Query(filters, sortOrder);
        }
    }
}
