/*
 * Holds the views of a password-change form as public final fields: three text inputs, a save
 * button and a back image. The stored names differ from the parameters: atvCurrentPassword becomes
 * oldPasswordInput, atvNewPassword becomes newPasswordInput and atvRepeatPassword becomes
 * repeatPasswordInput.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PasswordFormBaseBinding extends ViewDataBinding {
  public final AutoCompleteTextView oldPasswordInput;

  public final AutoCompleteTextView newPasswordInput;

  public final AutoCompleteTextView repeatPasswordInput;

  public final Button btnSave;

  public final ImageView ivBack;

  /**
   * Five of the seven views passed in are stored; llHeader and tvHeading are not kept.
   */
  public PasswordFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView atvCurrentPassword, AutoCompleteTextView atvNewPassword,
      AutoCompleteTextView atvRepeatPassword, Button btnSave, ImageView ivBack,
      LinearLayout llHeader, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oldPasswordInput = atvCurrentPassword;
    this.newPasswordInput = atvNewPassword;
    this.repeatPasswordInput = atvRepeatPassword;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
  }
}
