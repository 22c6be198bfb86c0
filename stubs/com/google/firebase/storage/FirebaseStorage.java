// Stand-in for Cloud Storage for Firebase: objects are files under the app's files dir, in
// "firebase-storage/<path>".
package com.google.firebase.storage;

import android.app.ActivityThread;
import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage"));
    }
}
