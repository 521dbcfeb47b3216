/*
 * Works out and creates a "Naturify" folder inside the shared Pictures directory, and on older
 * Android versions asks for write access before creating it. createNaturifyDirectory reports its
 * outcome as a code, which requestStoragePermission passes through below Android 11 and replaces
 * with 1 from Android 11 on.
 */
package com.evleno.naturify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import java.io.File;

class StoragePermissionHelper {

    private final Context context;

    public static String getNaturifyDirectory(){
        // Example result: the Pictures path, the file separator, then "Naturify".
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Naturify";
    }

    /** @return 0 if failed , 1 if created , 2 if already exist  **/
    public int createNaturifyDirectory() {
        int result = 0;
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Naturify";
        File naturifyDir = new File(filePath);
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A Pictures entry that exists but is not a directory takes the else branch, where mkdir
        // fails and 0 is returned.
        if (picturesDir.exists() && picturesDir.isDirectory()){
            if (naturifyDir.exists() && naturifyDir.isDirectory()) {
                result = 2;
            } else {
                try{
                    if (naturifyDir.mkdir()){
                        result = 1;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else {
            try {
                // mkdir makes one level only, so Pictures must exist before Naturify can be made
                // inside it.
                if (picturesDir.mkdir()) {
                    try {
                        if (naturifyDir.mkdir()){
                            result = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /** return 0 if storage is not mounted, 1 on Android 11 and newer, else the result of createNaturifyDirectory  **/
    int requestStoragePermission(){
        // On Android 11 and newer the creation result is dropped and 1 is returned whatever
        // happened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            createNaturifyDirectory();
        } else {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return 0;
            }else{
                // The context must be an Activity or this cast throws; request code 1 identifies
                // the answer in the activity's result callback, and creation is tried at once
                // without waiting for that answer.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                return createNaturifyDirectory();
            }
        }
        return 1;
    }

    StoragePermissionHelper(Context context){
        this.context = context;
    }

}
