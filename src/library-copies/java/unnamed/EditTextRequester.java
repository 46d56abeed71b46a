/*
 * Shows the keyboard for a field held through a weak reference, so the owner is not kept alive;
 * requestFocus passes the referent with flag 1.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRequester extends BaseRequester {

    public final WeakReference editTextRef;

    public EditTextRequester(EditTextOwner owner) {
        this.editTextRef = new WeakReference(owner);
    }

    @Override
    public final void requestFocus() {
        EditText editText = (EditText) editTextRef.get();
        FocusUtils.showKeyboard(editText, 1);
    }
}
