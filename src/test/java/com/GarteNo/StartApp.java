package com.GarteNo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.GarteNo.ui.TranslateActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

import translate.TranslateServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, outside the normal test run: runs the app in Robolectric with the
 * translation stand-in, translates -Dtext from -Dfrom to -Dto and prints the output field.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = TranslateServer.start(0);
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.GarteNo");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        List<String> languages = Arrays.asList(TranslateActivity.arr);
        ((Spinner) activity.findViewById(R.id.spIn)).setSelection(languages.indexOf(System.getProperty("from", "English")));
        ((Spinner) activity.findViewById(R.id.spDest)).setSelection(languages.indexOf(System.getProperty("to", "Spanish")));
        ((EditText) activity.findViewById(R.id.edtIn)).setText(System.getProperty("text", "Good morning, my friend"));
        activity.findViewById(R.id.btnTranslate).performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println(((EditText) activity.findViewById(R.id.edtOut)).getText());
        server.stop(0);
    }
}
