/*
 * The alertType argument is ignored, so no type icon or animation shows as it does in the library.
 */
package cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the SweetAlert dialog library: a framework AlertDialog with a title, content, a
 * confirm button and an optional cancel button.
 */
public class SweetAlertDialog extends AlertDialog {
    public static final int WARNING_TYPE = 3;

    private OnSweetClickListener confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public SweetAlertDialog setContentText(String content) {
        setMessage(content);
        return this;
    }

    /** The confirm button calls the confirm listener, or dismisses where none. */
    public SweetAlertDialog setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean showCancel) {
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> cancel());
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
