/*
 * Runs the app against the replacement backend, waits for the home tab's recruitments adapter,
 * renders each row through that adapter to print its texts, then draws the window's decor view
 * into a bitmap and writes it out as PNG.
 */
package com.evbeto.apps.parttime.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (bash stubs/run), not a test: the host's part only. Starts the backend replacement
 * and the app, lets the home tab load, prints the recommended jobs and saves the screen to
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestCase {

    @Test
    public void run() throws IOException {
        System.out.println("backend at " + backend.baseUrl());
        MainActivity main = startMain();
        // Rows can only be read once the home tab holds an adapter, so this waits on that
        // condition first.
        await(() -> StartTest.home(main).getRecruitmentsAdapter() != null);
        ListView list = main.findViewById(R.id.list);
        RecruitmentsAdapter jobs = StartTest.home(main).getRecruitmentsAdapter();
        System.out.println("Home tab, recommended jobs:");
        for (int i = 0; i < jobs.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, with the list as its parent.
            View row = jobs.getView(i, null, list);
            System.out.println("  " + text(row, R.id.job) + "  " + text(row, R.id.salary) + text(row, R.id.salary_unit)
                    + "  " + text(row, R.id.location) + "  " + text(row, R.id.date));
        }
        await(() -> true);
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect; the target directory must
            // already exist for the stream to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }

    private static String text(View row, int id) {
        // Each id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
