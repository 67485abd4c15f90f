// Small stand-in for the pick-image library's PickSetup, written for this app: only the setters
// the app calls.
package com.vansuita.pickimage.bundle;

/**
 * Texts of the pick dialog. The dialog lists its choices one under the other, so the button
 * orientation is accepted but changes nothing.
 */
public class PickSetup {
    private String title = "Seçiniz";
    private String galleryButtonText = "Galeri";
    private String cameraButtonText = "Kamera";
    private String cancelText = "İptal";

    public PickSetup setTitle(String title) {
        this.title = title;
        return this;
    }

    public PickSetup setGalleryButtonText(String galleryButtonText) {
        this.galleryButtonText = galleryButtonText;
        return this;
    }

    public PickSetup setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PickSetup setButtonOrientation(int orientation) {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getGalleryButtonText() {
        return galleryButtonText;
    }

    public String getCameraButtonText() {
        return cameraButtonText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
