package com.ixlelio.ggyd.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an e-mail address to a mail app and an address text to a map app. Without such an app
 * nothing happens.
 */
public class MailHelper {
    private static MailHelper instance = null;
    private MailHelper(){}

    public static MailHelper sharedInstance(){
        if(instance == null){
            instance = new MailHelper();
        }
        return instance;
    }

    public void sendMail(Context context, String address){
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    /**
     * Searches the address text, so "Main St. 5, Town" opens geo:0,0?q=Main%20St.%205%2C%20Town.
     */
    public void openMap(Context context, String address){
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    private void start(Context context, Intent intent){
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
