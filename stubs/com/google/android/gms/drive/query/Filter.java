/*
 * Stand-in for com.google.android.gms.drive.query.Filter (Drive is not served): a test an entry
 * must pass to be in a query's result.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    boolean matches(Metadata metadata);
}
