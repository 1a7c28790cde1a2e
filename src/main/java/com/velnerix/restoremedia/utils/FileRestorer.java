/*
 * Each source is copied byte for byte into the folder under its own name, then all copy paths go
 * to the media scanner in one call.
 */
package com.velnerix.restoremedia.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files into the "Image Recovery" folder of the external storage and has the media
 * scanner list the copies.
 */
public class FileRestorer {

    public static void restore(Context context, File[] files) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Image Recovery");
        // mkdirs gives false for an existing folder, so its result goes unchecked; a folder that
        // cannot be made shows as FileOutputStream throwing.
        folder.mkdirs();
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            File copy = new File(folder, files[i].getName());
            InputStream in = new FileInputStream(files[i]);
            // Both streams close even when copying throws; the exception ends the loop and leaves
            // earlier copies unscanned.
            try {
                OutputStream out = new FileOutputStream(copy);
                try {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            paths[i] = copy.getPath();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
