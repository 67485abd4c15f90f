/*
 * Turns a photo file into a smaller, upright JPEG copy and maps file paths to MediaStore content
 * URIs. saveBitmapToFile first reads only the image size, picks a power-of-two sample factor, and
 * decodes at that reduced size. It then rotates the bitmap by its EXIF tag through rotateImage and
 * writes the result into a folder named after the app on external storage. getImageContentUri
 * looks up or inserts a MediaStore row for a path and returns the matching URI.
 */
package com.ixlelio.ggyd.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixlelio.ggyd.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageOrientationHelper {

    private static ImageOrientationHelper instance = null;
    private ImageOrientationHelper(){}

    public static ImageOrientationHelper sharedInstance(){

        if(instance == null){
            instance = new ImageOrientationHelper();
        }
        return instance;
    }

    /**
     * Returns a new bitmap rotated by degree, with filtering enabled. Width and height swap for 90
     * and 270 degrees.
     */
    private static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }


    /**
     * Returns the path of the saved copy, or the input file's own path when the folder cannot be
     * made. It returns null when an exception escapes, for example when the file cannot be opened.
     */
    public String saveBitmapToFile(String filePath , String imageName , Activity activity){
        File file = null ;
        try { // BitmapFactory options to downsize the image

            file = new File(filePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds, only outWidth and outHeight are filled, and they hold the
            // full image size. The inSampleSize set here does not change them; the real factor is
            // computed below.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 200;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while halving once more would keep both sides at least 200. A
            // 4000×3000 image goes 2, 4, 8 and stops because 3000/8/2 is 187, so it decodes at
            // about 500×375.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE
                    && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();


            // If the EXIF read fails, ei stays null, the next call throws, and the outer catch
            // returns null.
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    selectedBitmap = rotateImage(selectedBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    selectedBitmap = rotateImage(selectedBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    selectedBitmap = rotateImage(selectedBitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                    // Rotating by 0 still creates a new bitmap. Images with no orientation tag
                    // keep the decoded bitmap unchanged.
                    selectedBitmap=rotateImage(selectedBitmap, 0);
                    break;

                default:
                    break;
            }

            // The folder sits directly under the external storage root; mkdir creates only that
            // one level.
            File fileDirectory = new File( Environment.getExternalStorageDirectory()
                    + java.io.File.separator + activity.getResources().getString(R.string.app_name)+"/");
            boolean isDirectoryCreated = fileDirectory.exists();
            if (!isDirectoryCreated)
                isDirectoryCreated = (fileDirectory.mkdir());
            if (isDirectoryCreated) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/" + activity.getResources().getString(R.string.app_name)+"/");

                File savedFile = new File(myDir, imageName);
                // An older file with the same name is removed so the new JPEG replaces it.
                if (savedFile.exists())
                    savedFile.delete();
                // JPEG quality 100 is applied to the already downsized pixels. file switches to
                // the copy only after the write succeeds; otherwise the input path is returned.
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    file = savedFile;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return file.getAbsolutePath();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Finds a MediaStore image row whose DATA column equals the absolute path and returns its
     * content URI. If there is no row but the file exists, it inserts a row holding only that path
     * and returns the new URI. A missing file gives null.
     */
    public Uri getImageContentUri(Context context, String absPath) {
        File targetFile = new File(absPath);
        String absolutePath = targetFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { absolutePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // The row id is appended to the external images base URI to form the item URI.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            if (targetFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absolutePath);

                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
