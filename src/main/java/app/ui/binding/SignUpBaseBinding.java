/*
 * Base for sign-up screen bindings that keeps twelve of the twenty views passed to its constructor
 * as public final fields. Subclasses pass every view by position. ivCenterImage, layout1, layout2,
 * llHeader, llMain, llMarketingEmail, llTerms and tvHeading are accepted and dropped, so a null
 * for any of them leaves no field null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SignUpBaseBinding extends ViewDataBinding
{
	@NonNull
	public final AutoCompleteTextView emailInput;

	@NonNull
	public final AutoCompleteTextView passwordInput;

	@NonNull
	public final AutoCompleteTextView repeatPasswordInput;

	@NonNull
	public final Button signUpButton;

	@NonNull
	public final CheckBox termsCheckBox;

	@NonNull
	public final CheckBox marketingCheckBox;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final TextView ageCertificationText;

	@NonNull
	public final TextView dataUsageText;

	@NonNull
	public final TextView endUserAgreementText;

	@NonNull
	public final TextView privacyPolicyText;

	@NonNull
	public final TextView signInText;

	/**
	 * cbMarketingEmails comes before cbTerms, the reverse of the field order. Both are CheckBox,
	 * so swapping them compiles and silently exchanges termsCheckBox and marketingCheckBox. The
	 * same holds for the three AutoCompleteTextView arguments and the six TextView arguments.
	 */
	public SignUpBaseBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView atvEmail, AutoCompleteTextView atvPassword, AutoCompleteTextView atvRepeatPassword, Button btnSignUp, CheckBox cbMarketingEmails, CheckBox cbTerms, ImageView ivBack, ImageView ivCenterImage, LinearLayout layout1, LinearLayout layout2, LinearLayout llHeader, LinearLayout llMain, LinearLayout llMarketingEmail, LinearLayout llTerms, TextView tvAgeCertification, TextView tvDataUsage, TextView tvEndUserAgreement, TextView tvHeading, TextView tvPrivacyPolicy, TextView tvSignIn)
	{
		
		// localFieldCount is handed straight to ViewDataBinding, and the subclasses here pass 0.
		super(bindingComponent, root, localFieldCount);
		this.emailInput = atvEmail;
		this.passwordInput = atvPassword;
		this.repeatPasswordInput = atvRepeatPassword;
		this.signUpButton = btnSignUp;
		this.marketingCheckBox = cbMarketingEmails;
		this.termsCheckBox = cbTerms;
		this.backButton = ivBack;
		this.ageCertificationText = tvAgeCertification;
		this.dataUsageText = tvDataUsage;
		this.endUserAgreementText = tvEndUserAgreement;
		this.privacyPolicyText = tvPrivacyPolicy;
		this.signInText = tvSignIn;
	}
}
