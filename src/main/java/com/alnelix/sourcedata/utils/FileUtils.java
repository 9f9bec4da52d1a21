/*
 * Static helpers with no shared state: one reads a file's length, one turns a byte count into a
 * short readable size with a unit, one stamps the current date and time, and one formats a count
 * of seconds as a clock string. Each method stands alone and can be called in any order.
 */
package com.alnelix.sourcedata.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * 获取文件的长度，路径为空或文件不存在时返回-1
     */
    public static long getFileLength(String originPath) {
        if (TextUtils.isEmpty(originPath))
            return -1;
        File originFile = new File(originPath);
        if (!originFile.exists())
            return -1;
        return originFile.length();
    }


    /**
     * Tip：文件的大小转化为方便阅读的字符串
     */
    public static String getDataSize(long size) {
        // Negative sizes are shown as 0, so -5 gives "0bytes".
        if (size < 0) {
            size = 0;
        }
        // The pattern always prints two decimals: for example, 1536 bytes is 1.5 KB and prints as
        // "1.50KB".
        DecimalFormat formater = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return formater.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return formater.format(mbsize) + "MB";
        } else if (size < 1024 * 1024 * 1024 * 1024L) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return formater.format(gbsize) + "GB";
        } else {
            // Sizes of 1024 GB and above fall through to here.
            return "size: error";
        }
    }


    // 获取当前时间字符串
    public static String getStringDate() {
        Date currentTime = new Date();
        // A fresh formatter is made for each call, using the device's default time zone and
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }


    /**
     * 秒数转为 mm:ss 或 hh:mm:ss 格式
     */
    public static String getTime(int s) {
        int hours;
        int minutes;
        int second;
        // Below 60 seconds the minutes part is always 00: for example, 7 gives "00:07" and 42
        // gives "00:42".
        if (s < 10) {
            return "00:0" + s;
        } else if (s < 60) {
            return "00:" + s;
        } else if (s < 60 * 60) {
            minutes = s / 60;//获取分钟，除以60取整数，得到整数分钟
            // For example, 125 seconds gives minutes 2 and second 5, printed as "02:05"; each part
            // below 10 gets a leading zero.
            second = s - (minutes * 60);
            if (minutes < 10) {
                if (second < 10) {
                    return "0" + minutes + ":" + "0" + second;
                } else {
                    return "0" + minutes + ":" + second;
                }

            } else {
                if (second < 10) {
                    return minutes + ":" + "0" + second;
                } else {
                    return minutes + ":" + second;
                }
            }
        } else {
            hours = s / 3600;//获取小时
            minutes = (s - hours * 3600) / 60; //获取分钟
            second = s - hours * 3600 - (minutes * 60);

            // From one hour on, the output is hh:mm:ss: for example, 3725 gives 1 hour, 2 minutes
            // and 5 seconds, printed "01:02:05". Hours of 10 or more print without padding.
            if (hours < 10) {
                if (minutes < 10) {
                    if (second < 10) {
                        return "0" + hours + ":" + "0" + minutes + ":" + "0" + second;
                    } else {
                        return "0" + hours + ":" + "0" + minutes + ":" + second;
                    }

                } else {
                    if (second < 10) {
                        return "0" + hours + ":" + minutes + ":" + "0" + second;
                    } else {
                        return "0" + hours + ":" + minutes + ":" + second;
                    }
                }
            } else {
                if (minutes < 10) {
                    if (second < 10) {
                        return hours + ":" + "0" + minutes + ":" + "0" + second;
                    } else {
                        return hours + ":" + "0" + minutes + ":" + second;
                    }

                } else {
                    if (second < 10) {
                        return hours + ":" + minutes + ":" + "0" + second;
                    } else {
                        return hours + ":" + minutes + ":" + second;
                    }
                }
            }
        }
    }

}
