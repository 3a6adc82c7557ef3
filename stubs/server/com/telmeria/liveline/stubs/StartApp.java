package com.telmeria.liveline.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeria.liveline.MainActivity;
import com.telmeria.liveline.MatchLiveLine;
import com.telmeria.liveline.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (no device here): serves stubs/sample-data.json from the local
 * server, launches the match list, lets the data arrive, prints the texts that the screen shows
 * and saves it as target/liveline.png. With -Dtap=N it then taps the N-th card and does the same
 * for the match screen that opens (target/liveline-match.png). Run by `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start("stubs/sample-data.json");
        try {
            Activity list = Robolectric.buildActivity(MainActivity.class).setup().get();
            run(Duration.ofSeconds(3));
            show(list, "target/liveline.png");
            String tap = System.getProperty("tap");
            if (tap != null) {
                RecyclerView cards = (RecyclerView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
                cards.getChildAt(Integer.parseInt(tap) - 1).findViewById(R.id.card_main).performClick();
                run(Duration.ofSeconds(1));
                Activity match = Robolectric.buildActivity(MatchLiveLine.class, shadowOf(list).getNextStartedActivity())
                        .setup().get();
                // The commentary refreshes again as soon as its first refresh has found the provider's id.
                run(Duration.ofSeconds(3));
                show(match, "target/liveline-match.png");
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main thread for this long of its clock, leaving the network time to answer. */
    private static void run(Duration time) throws InterruptedException {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void show(Activity screen, String png) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (view instanceof RecyclerView) {
                    System.out.println(indent + "--");
                }
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }
}
