/*
 * Stores the views a subclass passes in as six public fields, after giving ViewDataBinding the
 * component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
  public final AutoCompleteTextView emailField;

  public final AutoCompleteTextView passwordField;

  public final Button loginButton;

  public final ImageView backImage;

  public final TextView forgotPasswordText;

  public final TextView registerText;

  /**
   * Parameters follow the ids' name order, not slot order, so both login subclasses pass slot 5
   * first and slot 9 last. Two views of the same type swapped in a call would still compile.
   */
  public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView atvEmail, AutoCompleteTextView atvPassword, Button btnLogin,
      ImageView ivBack, ImageView ivCenterImage, LinearLayout llHeader, TextView tvForgotPassword,
      TextView tvHeading, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = atvEmail;
    this.passwordField = atvPassword;
    this.loginButton = btnLogin;
    this.backImage = ivBack;
    this.forgotPasswordText = tvForgotPassword;
    this.registerText = tvRegister;
  }
}
