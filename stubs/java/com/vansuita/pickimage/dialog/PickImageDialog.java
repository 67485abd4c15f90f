// Small stand-in for the pick-image library's PickImageDialog, written for this app: only the
// members the app calls.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickClick;

/**
 * A dialog with a camera and a gallery item; the choice goes to the showing activity, which must
 * implement IPickClick. The app opens the picker or camera itself.
 */
public class PickImageDialog {
    private final PickSetup setup;
    private AlertDialog dialog;

    private PickImageDialog(PickSetup setup) {
        this.setup = setup;
    }

    public static PickImageDialog build(PickSetup setup) {
        return new PickImageDialog(setup);
    }

    public PickImageDialog show(Activity activity) {
        final IPickClick click = (IPickClick) activity;
        String[] items = {setup.getCameraButtonText(), setup.getGalleryButtonText()};
        dialog = new AlertDialog.Builder(activity)
                .setTitle(setup.getTitle())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 0) {
                            click.onCameraClick();
                        } else {
                            click.onGalleryClick();
                        }
                    }
                })
                .setNegativeButton(setup.getCancelText(), null)
                .show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
