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

    /** Title. */
    public SweetAlertDialog a(String title) {
        setTitle(title);
        return this;
    }

    /** Content text. */
    public SweetAlertDialog b(String content) {
        setMessage(content);
        return this;
    }

    /** Confirm button text; the button calls the confirm listener, or dismisses where none. */
    public SweetAlertDialog d(String text) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        return this;
    }

    /** Whether the cancel button shows. */
    public SweetAlertDialog a(boolean showCancel) {
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> cancel());
        }
        return this;
    }

    /** Confirm listener. */
    public SweetAlertDialog a(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
