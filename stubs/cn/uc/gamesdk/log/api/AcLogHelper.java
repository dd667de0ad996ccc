/*
 * Stand-in for the SDK's analytics log (the rest of the SDK, not here): committed items are kept
 * until triggerPersist() appends them, one line each, to a file in the app's files dir.
 */
package cn.uc.gamesdk.log.api;

import android.app.ActivityThread;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AcLogHelper {
    public static final String FILE_NAME = "aclog.txt";
    private static final List<String> sCommitted = new ArrayList<>();

    public static AnalStatLogItem newAnalStatLogItem(String event) {
        return new AnalStatLogItem(event);
    }

    public static synchronized void triggerPersist() {
        File file = new File(ActivityThread.currentApplication().getFilesDir(), FILE_NAME);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            for (String line : sCommitted) {
                writer.write(line + "\n");
            }
            sCommitted.clear();
        } catch (IOException e) {
            Log.w("AcLogHelper", "persist failed: " + e.getMessage());
        }
    }

    public static class AnalStatLogItem {
        private final StringBuilder mLine;

        AnalStatLogItem(String event) {
            mLine = new StringBuilder("ev=").append(event);
        }

        public AnalStatLogItem addCt(String category) {
            return add("ct", category);
        }

        public AnalStatLogItem add(String key, String value) {
            mLine.append('&').append(key).append('=').append(value);
            return this;
        }

        public void commit() {
            synchronized (AcLogHelper.class) {
                sCommitted.add(mLine.toString());
            }
        }
    }
}
