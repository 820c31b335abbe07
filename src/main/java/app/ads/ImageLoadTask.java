/*
 * Fetches a bitmap from one URL on the AsyncTask background thread and sets it on the ImageView on
 * the UI thread. Only the first argument given to execute is used.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the given address and puts it into the view; a failed download leaves
 * the view as it is.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final ImageView imageView;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            // A bad URL, a network error or a failing stream is caught below and becomes null.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } finally {
                // The connection is closed on both success and failure once decoding ends.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // decodeStream also gives null when the bytes are not an image, which ends here too.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
