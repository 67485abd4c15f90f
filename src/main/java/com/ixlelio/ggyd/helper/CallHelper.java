/*
 * Asks the user to confirm a phone number in a dialog and then places the call directly. makeCall
 * shows the dialog, and only its positive button reaches accepted. accepted requests the call
 * permission through PermissionManager and dials only from the granted callback. Refusals and
 * failures end in a short toast rather than an exception.
 */
package com.ixlelio.ggyd.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.intentfilter.androidpermissions.PermissionManager;

import java.util.Collections;

public class CallHelper {

    private static CallHelper instance = null;
    private CallHelper(){}

    /**
     * Replaced on every makeCall, so it holds only the builder of the most recent dialog.
     */
    AlertDialog.Builder builder;

    public static CallHelper sharedInstance(){

        if(instance == null){
            instance = new CallHelper();
        }
        return instance;
    }

    /**
     * The context must be able to host a dialog, usually an Activity. It is also reused for the
     * permission request, the call intent and the toasts.
     */
    public void makeCall(Context context,final String phoneNum){
        builder = new AlertDialog.Builder(context);
        builder.setTitle("")
                .setMessage(phoneNum)
                .setPositiveButton("Ara", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        accepted(context,phoneNum);
                    }
                })
                .setNegativeButton("Vazgeç", new DialogInterface.OnClickListener()
                 {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void accepted(final Context context, final String phoneNum){
        PermissionManager permissionManager = PermissionManager.getInstance(context);
        // The listener fires after the user answers the system prompt, or straight away if the
        // permission is already held.
        permissionManager.checkPermissions(Collections.singleton(Manifest.permission.CALL_PHONE) , new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                try{
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    // If the permission is missing at this point, the method returns without
                    // calling and without a toast.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    context.startActivity(intent);
                }catch (Exception ex){
                    // Reached when building or starting the call fails, such as when no app can
                    // handle the intent.
                    Toast.makeText(context ,"Bir hata oluştu." ,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(context ,"Arama özelliği için lütfen izin veriniz." ,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
