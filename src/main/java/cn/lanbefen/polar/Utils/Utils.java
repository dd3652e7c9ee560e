package cn.lanbefen.polar.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Chronometer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static boolean isNetworkConnected(Context context) {
        return PolarUtils.isNetworkConnected(context);
    }

    /**
     * The chronometer's text ("MM:SS", or "H:MM:SS" from one hour on) as whole seconds.
     */
    public static String getChronometerSeconds(Chronometer chronometer) {
        int seconds = 0;
        for (String part : chronometer.getText().toString().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return String.valueOf(seconds);
    }

    /**
     * The view as drawn now, at its laid-out size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Writes the view as a JPEG to filePath.
     */
    public static void shootView(View view, String filePath) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            getViewBitmap(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
