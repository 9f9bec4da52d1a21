package com.cydelix.tangmeeting.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Meeting times for display, and the zipping of the log folder.
 */
public class Util {
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * "2024-05-06 09:00-10:30" for a meeting within one day, else "2024-05-06 23:00-2024-05-07 01:00".
     * Times that can't be read are shown as given.
     */
    public static String getMeetingTimeString(Context context, String startTime, String endTime) {
        SimpleDateFormat in = new SimpleDateFormat(SERVER_TIME, Locale.US);
        try {
            Date start = in.parse(startTime);
            Date end = in.parse(endTime);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
            if (day.format(start).equals(day.format(end))) {
                return full.format(start) + "-" + time.format(end);
            }
            return full.format(start) + "-" + full.format(end);
        } catch (ParseException e) {
            return startTime + "-" + endTime;
        }
    }

    /**
     * Zips the files lying directly in srcDir (not its folders) into zipPath. False when there is no
     * such folder, no file in it, or writing fails.
     */
    public static boolean zipLogFiles(String srcDir, String zipPath) {
        File[] files = new File(srcDir).listFiles();
        if (files == null) {
            return false;
        }
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
                count++;
            }
        } catch (Exception e) {
            count = 0;
        }
        if (count == 0) {
            new File(zipPath).delete();
        }
        return count > 0;
    }
}
