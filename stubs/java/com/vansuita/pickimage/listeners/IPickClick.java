// Small stand-in for the pick-image library's IPickClick, written for this app.
package com.vansuita.pickimage.listeners;

/**
 * Implemented by the activity that shows a PickImageDialog; called with the user's choice.
 */
public interface IPickClick {
    void onGalleryClick();

    void onCameraClick();
}
