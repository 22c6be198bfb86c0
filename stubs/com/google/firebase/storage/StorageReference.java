// Stand-in for Cloud Storage for Firebase's StorageReference: a file of the FirebaseStorage stand-in.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File file;
    StorageReference(File file) { this.file = file; }

    public StorageReference child(String path) { return new StorageReference(new File(file, path)); }

    /** Copies the file at uri (file: URIs) into storage. */
    public UploadTask putFile(Uri uri) {
        try {
            file.getParentFile().mkdirs();
            // Copies at once, before returning; Firebase uploads in the background.
            Files.copy(new File(uri.getPath()).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        // Gives a file: Uri; Firebase gives an https download URL.
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FirebaseException("Object does not exist at location."));
    }
}
