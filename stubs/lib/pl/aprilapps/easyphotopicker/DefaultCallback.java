/*
 * Stands in for EasyImage's DefaultCallback (com.github.jkwiecien:EasyImage, not served by any registry):
 * errors and cancels are ignored unless a subclass overrides them.
 */
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
