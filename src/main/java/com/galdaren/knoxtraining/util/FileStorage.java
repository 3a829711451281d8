/*
 * Reads and writes text files in the app's private files directory. writeFileAsync writes on a new
 * thread and returns at once, while readFile reads on the calling thread. Both resolve names
 * through getFilePath, so they address the same file. I/O failures are logged rather than thrown
 * to the caller.
 */
package com.galdaren.knoxtraining.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileStorage {
    public static void writeFileAsync(final Context context,
                                      final String data,
                                      final String filename) {
        // Each call starts its own thread, so the caller gets no signal when the write finishes or
        // fails.
        new Thread(new Runnable() {
            public void run() {
                // FileWriter replaces any existing content rather than appending to it.
                try (FileWriter fw = new FileWriter(getFilePath(context, filename))) {
                    fw.write(data);
                    fw.flush();
                } catch (IOException e) {
                    Log.e("FileIO", e.getMessage());
                }
            }
        }).start();
    }

    private static String getFilePath(Context context, String filename) {
        return new File(context.getFilesDir(), filename).getAbsolutePath();
    }

    public static boolean fileExists(final Context context, String filename) {
        return new File(context.getFilesDir(), filename).exists();
    }

    public static String readFile(final Context context,
                                  String filename) {
        if (fileExists(context, filename)) {
            try (FileReader fr = new FileReader(getFilePath(context, filename));
                 BufferedReader br = new BufferedReader(fr)) {
                String line;
                StringBuilder data = new StringBuilder();
                // readLine strips line breaks and they are not added back, so a two-line file
                // holding a and b returns "ab".
                while ((line = br.readLine()) != null) {
                    data.append(line);
                }
                return data.toString();
            } catch (Exception e) {
                Log.e("FileIO", e.getMessage());
            }
        } else {
            Log.e("FileIO", filename + " not exist");
        }
        // Null means the file was missing or could not be read.
        return null;
    }
}
