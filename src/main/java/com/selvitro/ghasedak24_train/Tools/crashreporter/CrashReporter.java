package com.selvitro.ghasedak24_train.Tools.crashreporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvitro.ghasedak24_train.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps the stack trace of an uncaught exception in the app's preferences under
 * MyApplication.SHARED_CRASH_REPORTER, where the splash screen finds and uploads it. The
 * exception then goes on to the handler that was installed before.
 */
public class CrashReporter {

    public static void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            // commit, not apply: the process is about to end.
            preferences.edit().putString(MyApplication.SHARED_CRASH_REPORTER, writer.toString()).commit();
            if (previous != null)
                previous.uncaughtException(thread, throwable);
        });
    }
}
