/*
 * Writes Android log lines under the one tag "PSC-Log". The caller's tag, or the current thread
 * name, goes in front of the message, and the code location of the caller goes after it. Every
 * public method returns what the Log call returns, or returns -1 without logging when enabled is
 * false.
 */
package com.zenralix.psc.log;

import android.util.Log;

import java.util.Arrays;

public class PscLogger {

    /**
     * Public and mutable; setting it to false turns every method into a no-op that returns -1.
     */
    public static boolean enabled = true;

    public static int info(String msg) {
        return enabled ? Log.i("PSC-Log", format(null, msg)) : -1;
    }

    public static int error(String tag, String message) {
        return enabled ? Log.e("PSC-Log", format(tag, message))
                : -1;
    }

    private static String format(String tag, String msg) {
        if (tag == null) {
            String threadName = Thread.currentThread().getName();
            // With no tag, the thread name leads and the caller location starts on its own line;
            // with a tag, the location is appended straight after the message.
            msg = " [Thread:" + threadName + "] " + msg + "\n "
                    + callerInfo();
        } else {
            msg = "[" + tag + "] " + msg + callerInfo();
        }
        return msg;
    }

    public static int error(Throwable e, String... tag) {
        // When called with no tags, varargs passes an empty array, so "\n[]" follows the stack
        // trace; only an explicit null leaves the tag part out.
        return enabled ? Log.e("PSC-Log",
                format(null, Log.getStackTraceString(e) + (tag != null ? ("\n" + Arrays.toString(tag)) : ""))) : -1;
    }

    public static int debug(String tag, String msg) {
        return enabled ? Log.d("PSC-Log", format(tag, msg)) : -1;
    }

    // Describes the two stack frames above the public logging method.
    private static String callerInfo() {
        try {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Frame 0 is this method, 1 is format and 2 is the public method, so index 3 is the
            // first caller frame; three or fewer frames means there is no caller to show.
            if (stackTrace.length <= 3) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 3; i < 3 + 2 && (i > stackTrace.length - 1 || stackTrace[i] != null); ++i) {
                if (i == 3) {
                    sb.append("  at     ");
                } else {
                    sb.append("           ");
                }
                sb.append(stackTrace[i].getClassName()).append(".")
                        .append(stackTrace[i].getMethodName()).append("(")
                        .append(stackTrace[i].getFileName()).append(":")
                        .append(stackTrace[i].getLineNumber()).append(")").append("\n");
            }
            sb.append(" \n");
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown place";
    }
}
