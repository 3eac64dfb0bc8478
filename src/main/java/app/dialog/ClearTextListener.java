/*
 * Handles a click in one of three ways chosen by mode. Mode 0 sends the edit field's non-empty
 * text to the InputDialogFragment's listener, then calls its g0(true, false). Mode 1 passes the
 * AdChoicesOption to a listener fetched through the view's f reference. Any other mode reports 2
 * or 1 to a CallbackDispatcher, depending on whether the clicked view is the ButtonRow's second
 * button.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.my.target.D_2;

import app.adchoices.AdChoicesOption;
import app.adchoices.AdChoicesOptionListener;
import app.callbacks.CallbackDispatcher;
import app.log.ParserLog;
import app.widget.ButtonRow;

public final class ClearTextListener implements View.OnClickListener {
    public final Object tag;
    public final int mode;
    public final View view;

    public ClearTextListener(View view, int n, Object tag) {
        this.mode = n;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                int n = view == ((ButtonRow)this.view).secondButton ? 2 : 1;
                ((CallbackDispatcher)this.tag).dispatchClick(n, view);
                return;
            }
            case 1: {
                AdChoicesOptionListener listener = (AdChoicesOptionListener)((D_2)this.view).f.get();
                if (listener == null) {
                    ParserLog.debug(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
                    return;
                }
                listener.onOptionClick((AdChoicesOption)this.tag);
                return;
            }
            // Mode 0 leaves the switch and runs the text handling below.
            case 0: 
        }
        CharSequence charSequence = ((AppCompatEditText)this.view).getText();
        // A null text becomes the empty string, so the length check treats it as no input.
        if (charSequence == null || (charSequence = charSequence.toString()) == null) {
            charSequence = "";
        }
        // Empty input does nothing: no listener call and no g0 call.
        if (charSequence.length() > 0) {
            InputDialogFragment fragment = (InputDialogFragment)this.tag;
            InputDialogFragment.OnInputListener listener = fragment.inputListener;
            if (listener != null) {
                String string = "";
                Editable editable = ((AppCompatEditText)this.view).getText();
                if (editable != null) {
                    String string2 = editable.toString();
                    if (string2 != null) {
                        string = string2;
                    }
                }
                listener.onResult(string);
            }
            // Any exception from g0 is printed and swallowed, so the click handler itself does not
            // throw.
            try {
                fragment.g0(true, false);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
