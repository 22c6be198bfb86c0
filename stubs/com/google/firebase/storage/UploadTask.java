// Stand-in for Cloud Storage for Firebase's UploadTask, on a gms Task of the finished copy.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Not a Task itself, unlike Cloud Storage's UploadTask.
 */
public class UploadTask {
    private final Task<TaskSnapshot> task;
    UploadTask(Task<TaskSnapshot> task) { this.task = task; }

    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) { return task.continueWithTask(continuation); }

    public static class TaskSnapshot {}
}
