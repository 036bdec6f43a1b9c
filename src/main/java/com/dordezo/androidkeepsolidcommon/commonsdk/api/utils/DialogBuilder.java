/*
 * An AlertDialog.Builder that installs its own inflated layout and routes title, message and icon
 * calls to views in that layout instead of the stock ones. The constructor calls getView, sets the
 * result as the dialog view, then calls initView. Subclasses override these two to swap the layout
 * and bind extra views, and must call super.initView because the setters use the fields it binds.
 * create adds a show listener that, once the buttons exist, gives each visible button a background
 * selector chosen by how many are shown and which.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteza.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder extends AlertDialog.Builder {

    private static final String LOG_TAG = DialogBuilder.class.getSimpleName();

    /**
     * Public so subclasses can find their own views in it; set once in the constructor.
     */
    public View mDialogView;
    private TextView mMessage;
    private TextView mTitle;
    private View mDivider;
    private ImageView mIcon;

    public DialogBuilder(Context context) {
        super(context);

        // getView and initView are overridable and run here, before a subclass's constructor body
        // and field initializers run.
        mDialogView = getView(context);
        setView(mDialogView);
        initView(context);
    }

    /**
     * Skips a null button, so callers may pass a button the dialog lacks.
     */
    private void setButtonStyle(Button button, int resId) {
        if (button == null) {
            return;
        }
        button.setBackgroundResource(resId);
        button.setTextColor(getContext().getResources().
                getColorStateList(R.color.dialog_btn_text_selector));
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        // Styling waits for onShow because the buttons and their visibility are only settled once
        // the dialog is shown; isShown drops the ones it hid.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                List<Button> buttons = new ArrayList<>();
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button posetiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (negativeButton != null && negativeButton.isShown()) {
                    buttons.add(negativeButton);
                }
                if (neutralButton != null && neutralButton.isShown()) {
                    buttons.add(neutralButton);
                }
                if (posetiveButton != null && posetiveButton.isShown()) {
                    buttons.add(posetiveButton);
                }
                // One visible button gets the single selector. Two get right and left, with
                // negative always on the right when present. Three get negative right, neutral
                // center and positive left. Example: neutral plus positive gives neutral right and
                // positive left.
                if (buttons.size() == 1) {
                    setButtonStyle(buttons.get(0), R.drawable.alert_dialog_single_button_selector);
                } else if (buttons.size() == 2) {
                    if (buttons.contains(negativeButton)) {
                        setButtonStyle(negativeButton, R.drawable.alert_dialog_right_button_selector);
                        // Negative with neutral: neutral takes the left slot.
                        if (!buttons.contains(posetiveButton)) {
                            setButtonStyle(neutralButton, R.drawable.alert_dialog_left_button_selector);
                        } else {
                            setButtonStyle(posetiveButton, R.drawable.alert_dialog_left_button_selector);
                        }
                    } else {
                        setButtonStyle(neutralButton, R.drawable.alert_dialog_right_button_selector);
                        setButtonStyle(posetiveButton, R.drawable.alert_dialog_left_button_selector);
                    }
                } else if (buttons.size() == 3) {
                    setButtonStyle(negativeButton, R.drawable.alert_dialog_right_button_selector);
                    setButtonStyle(neutralButton, R.drawable.alert_dialog_center_button_selector);
                    setButtonStyle(posetiveButton, R.drawable.alert_dialog_left_button_selector);
                }
            }
        });
        return dialog;
    }

    public View getView(Context context) {
        return View.inflate(context, R.layout.custom_dialog_layout, null);
    }

    public void initView(Context context) {
        mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
        mMessage = (TextView) mDialogView.findViewById(R.id.message);
        // Lets a long message scroll inside its text view.
        mMessage.setMovementMethod(new ScrollingMovementMethod());
        mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
        mDivider = mDialogView.findViewById(R.id.titleDivider);

        // Default colors; callers can change them later with the color setters.
        setTitleColor(context.getResources().getColor(R.color.vpnu_sdk_dialog_title_color));
        setDividerColor(context.getResources().getColor(R.color.vpnu_sdk_divider));
        setMessageColor(Color.BLACK);
    }

    /**
     * Applies one color to the message, the title and the divider together.
     */
    public DialogBuilder setColor(int color) {
        mMessage.setTextColor(color);
        mTitle.setTextColor(color);
        mDivider.setBackgroundColor(color);
        return this;
    }

    /**
     * Adds to the customPanel container on each call, so repeated calls stack views rather than
     * replace them.
     */
    public DialogBuilder setCustomView(int layoutResId, Context context) {
        View customPanel = View.inflate(context, layoutResId, null);
        FrameLayout customPanelContainer = (FrameLayout) mDialogView.findViewById(R.id.customPanel);
        customPanelContainer.addView(customPanel);
        return this;
    }

    public DialogBuilder setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
     */
    public DialogBuilder setDividerColor(String color) {
        mDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * Targets this layout's icon view, and returning DialogBuilder keeps chained calls on this
     * type.
     */
    @Override
    public DialogBuilder setIcon(int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    @Override
    public DialogBuilder setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * Writes to the custom message view, so the stock AlertDialog message area stays unused.
     */
    @Override
    public DialogBuilder setMessage(int textId) {
        mMessage.setText(textId);
        return this;
    }

    @Override
    public DialogBuilder setMessage(CharSequence message) {
        mMessage.setText(message);
        return this;
    }

    public DialogBuilder setMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public DialogBuilder setMessageColor(String color) {
        mMessage.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * Writes to the custom title view rather than the stock dialog title.
     */
    @Override
    public DialogBuilder setTitle(int textId) {
        mTitle.setText(textId);
        return this;
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public DialogBuilder setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public DialogBuilder setTitleColor(String color) {
        mTitle.setTextColor(Color.parseColor(color));
        return this;
    }


}
