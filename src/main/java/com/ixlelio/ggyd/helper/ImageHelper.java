/*
 * Loads remote images into ImageView widgets with Picasso. Each method builds the address by
 * joining the "imageStarter" value from default SharedPreferences, the uri path piece and the
 * image name. The same placeholder drawable shows while loading and on error. The variants differ
 * only in placeholder (profile or content) and in scaling: none, fit with centerInside, or fit
 * with centerCrop. Any exception thrown while starting the load is swallowed, and the view is left
 * as it was.
 */
package com.ixlelio.ggyd.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.ixlelio.ggyd.R;
import com.squareup.picasso.Picasso;

public class ImageHelper {
    private static ImageHelper instance = null;
    private ImageHelper(){}

    public static ImageHelper sharedInstance(){

        if(instance == null){
            instance = new ImageHelper();
        }
        return instance;
    }

    /**
     * A null image name becomes a single space, so the address ends in a space instead of the text
     * "null". When the preference is missing, the prefix is empty and uri plus image must form the
     * whole address.
     */
    public void getProfile(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            // No resize is requested here, so Picasso decodes the image at its own size.
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.profile_placeholder)
                    .into(imageview);
        }catch (Exception e){

        }
    }

    public void getImage(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            // fit waits until the view is measured and scales the image down to its bounds.
            // centerInside keeps the whole image visible inside the view.
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.contentplaceholder)
                    .placeholder(R.drawable.contentplaceholder)
                    .fit().centerInside()
                    .into(imageview);
        }catch (Exception e){

        }
    }

    /**
     * Same as getImage but without fit, so the image is loaded at full size.
     */
    public void getImageGallery(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.contentplaceholder)
                    .placeholder(R.drawable.contentplaceholder)
                    .into(imageview);
        }catch (Exception e){

        }
    }

    public void getProfileCroped(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            // centerCrop fills the whole view and cuts off whatever overflows.
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.profile_placeholder)
                    .fit()
                    .centerCrop()
                    .into(imageview);
        }catch (Exception e){

        }
    }

    /**
     * Builds exactly the same request as getImage, including centerInside.
     */
    public void getImageCroped(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.contentplaceholder)
                    .placeholder(R.drawable.contentplaceholder)
                    .fit().centerInside()
                    .into(imageview);
        }catch (Exception e){

        }
    }

    /**
     * Content placeholder combined with fit and centerCrop, like getProfileCroped.
     */
    public void getImageGalleryCroped(Activity activity , String image , ImageView imageview , String uri){
        if(image == null || image.equals(null)){
            image = " ";
        }
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            String endUrl = settings.getString("imageStarter", "");
            Picasso.with(activity)
                    .load(endUrl + uri + image)
                    .error(R.drawable.contentplaceholder)
                    .placeholder(R.drawable.contentplaceholder)
                    .fit()
                    .centerCrop()
                    .into(imageview);
        }catch (Exception e){

        }
    }


}
