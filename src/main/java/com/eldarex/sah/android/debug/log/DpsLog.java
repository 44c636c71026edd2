/*
 * Static helpers only: the private constructor blocks instances, and every method uses the
 * category's enum name as the log tag. All formatting goes through one helper, which skips
 * String.format when no arguments are given.
 */
package com.eldarex.sah.android.debug.log;

import android.util.Log;
import android.widget.Toast;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

/**
 * Logs through android.util.Log with the category as the tag; messages are String.format patterns.
 */
public final class DpsLog
{
    private DpsLog()
    {
    }

    public static void v(DpsLogCategory category, String format, Object... args)
    {
        Log.v(category.name(), format(format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args)
    {
        Log.d(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args)
    {
        Log.w(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
    {
        Log.w(category.name(), format(format, args), throwable);
    }

    public static void e(DpsLogCategory category, String format, Object... args)
    {
        Log.e(category.name(), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable)
    {
        // String.valueOf turns a null message into the text "null", so a throwable without a
        // message still logs.
        Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
    {
        Log.e(category.name(), format(format, args), throwable);
    }

    /**
     * Logs the message and shows it in a Toast on the main thread.
     */
    public static void toast(DpsLogCategory category, final String message)
    {
        Log.i(category.name(), message);
        // A new ThreadUtils is created here because this static class has no injected one; the
        // Toast must be shown on the main thread.
        new ThreadUtils().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String format(String format, Object... args)
    {
        // With no arguments the pattern is logged as written, so a literal % in it is not read as
        // a format code. With arguments, ("%d items", 3) becomes "3 items".
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
