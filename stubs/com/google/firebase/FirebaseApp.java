// Stand-in for Firebase's FirebaseApp: initializeApp only remembers the application context; no Firebase project is contacted.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        return new FirebaseApp(app != null ? app : context);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
