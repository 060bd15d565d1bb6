/*
 * Modal spinner dialog that the user cannot close: it is not cancelable, ignores touches outside
 * it and consumes the back and search keys. It can only be removed from code; CropFragment adds it
 * and later removes it by tag. The spinner is tinted with the accent color on a transparent,
 * untitled window.
 */
package com.talsatro.ratiocrop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.talsatro.ghostphotoeditor.R;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * The show and dismiss code in CropFragment uses its own literal tag instead of this constant.
     */
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    public ProgressDialogFragment() {
    }

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_dialog, null, false);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        // SRC_IN replaces the spinner's own colors with the accent color while keeping its shape.
        progress.getIndeterminateDrawable()
                .setColorFilter(getActivity().getResources().getColor(R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The feature has to be requested before the dialog's content is set, which happens after
        // onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener());
        return dialog;
    }

    class BackKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // SEARCH falls through to BACK, so both return true and are consumed; every other key
            // returns false and is handled as usual.
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH: // eat the search key event
                case KeyEvent.KEYCODE_BACK: {
                    return true;
                }
                default:
                    break;
            }

            return false;
        }
    }
}
