package com.eldarex.sah.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric: the manifest's application, then the launcher
 * activity (or the one that -Dstart.activity names, with -Dstart.data as its intent data and
 * -Dstart.extras as name=value pairs split by commas), brought to the front. Prints the views on
 * the screen (class, id, text, a web view's address) and, for an activity that was shown, writes a
 * PNG of it to -Dstart.png (target/start.png). Not a test.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start
{
    /**
     * Runs the app with the resources and assets it ships, without those the tests add.
     */
    public static class Runner extends RobolectricTestRunner
    {
        public Runner(Class<?> testClass) throws InitializationError
        {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties()
        {
            Properties properties = super.getBuildSystemApiProperties();
            properties.setProperty("android_resource_apk", "target/resources.ap_");
            return properties;
        }
    }

    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        String activityName = System.getProperty("start.activity", "");
        Intent intent = activityName.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, activityName.startsWith(".") ? context.getPackageName() + activityName : activityName);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty())
        {
            intent.setData(Uri.parse(data));
        }
        for (String extra : System.getProperty("start.extras", "").split(","))
        {
            if (extra.contains("="))
            {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).create();
        // As on Android, an activity that finishes in onCreate is not brought to the front.
        if (!controller.get().isFinishing())
        {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        Activity activity = controller.get();
        // Lets the main loop run for a moment, as on a device, so that background loads land.
        for (int i = 0; i < 20; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activityClass.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");

        if (root.getWidth() == 0)
        {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (OutputStream output = new FileOutputStream(png))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("== screen written to " + png);
    }

    private static void print(View view, String indent)
    {
        String id = "";
        if (view.getId() != View.NO_ID)
        {
            try
            {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            }
            catch (RuntimeException e)
            {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " <" + ((WebView) view).getUrl() + ">" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getName() + id + text + shown);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
