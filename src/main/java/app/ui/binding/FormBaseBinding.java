/*
 * Holds three views of a single-input form as public final fields, stored under names that differ
 * from the parameters: atvEmail becomes inputField, btnSend becomes btnSubmit and ivBack becomes
 * ivClose.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {
  public final AutoCompleteTextView inputField;

  public final Button btnSubmit;

  public final ImageView ivClose;

  /**
   * Only those three of the eight views passed in are kept; the rest are not stored.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView atvEmail, Button btnSend, ImageView ivBack,
      ImageView ivCenterImage, TextInputLayout llEmail, LinearLayout llHeader, RelativeLayout llRL,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = atvEmail;
    this.btnSubmit = btnSend;
    this.ivClose = ivBack;
  }
}
