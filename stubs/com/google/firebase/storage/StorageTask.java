/*
 * Stand-in for com.google.firebase.storage.StorageTask (Firebase Storage is not served): a file
 * copy between the local bucket folder and a local file, done when the task is created. Progress
 * listeners and then the result are delivered on the main thread (TaskExecutors.MAIN_THREAD); the
 * result goes through a served TaskCompletionSource, so listeners added later still get it.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes a copy as a Task but lacks the real class's cancel, pause, resume and getSnapshot, so
 * isCanceled stays false; addOnCompleteListener is not overridden, so it reaches the Task base,
 * which throws UnsupportedOperationException.
 */
public abstract class StorageTask<T extends StorageTask.SnapshotBase> extends Task<T> {

    /** Bytes moved so far and in all; the stand-in moves everything at once. */
    public static class SnapshotBase {
        private final long bytesTransferred;
        private final long totalByteCount;

        SnapshotBase(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super T>> progressListeners = new ArrayList<>();
    private T snapshot;
    private boolean progressSent;

    abstract T snapshot(long bytesTransferred, long totalByteCount);

    void copy(File from, File to) {
        try {
            if (!from.isFile()) {
                // Failures carry the raw IO exception, whereas the real task fails with a
                // StorageException.
                throw new java.io.FileNotFoundException("Object does not exist: " + from);
            }
            File parent = to.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            long length = to.length();
            snapshot = snapshot(length, length);
            TaskExecutors.MAIN_THREAD.execute(new Runnable() {
                @Override
                public void run() {
                    sendProgress();
                    source.setResult(snapshot);
                }
            });
        } catch (final Exception e) {
            TaskExecutors.MAIN_THREAD.execute(new Runnable() {
                @Override
                public void run() {
                    source.setException(e);
                }
            });
        }
    }

    private void sendProgress() {
        progressSent = true;
        if (snapshot.getTotalByteCount() > 0) {
            for (OnProgressListener<? super T> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
        }
    }

    /**
     * Only this overload exists, while the real class also takes an Executor or Activity; progress
     * comes once, with the whole length, not as bytes move.
     */
    public StorageTask<T> addOnProgressListener(final OnProgressListener<? super T> listener) {
        progressListeners.add(listener);
        if (progressSent && snapshot.getTotalByteCount() > 0) {
            TaskExecutors.MAIN_THREAD.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(snapshot);
                }
            });
        }
        return this;
    }

    @Override
    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return source.getTask().isCanceled();
    }

    @Override
    public T getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        return source.getTask().getResult(type);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }
}
