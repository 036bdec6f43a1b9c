package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView backButton;

	@NonNull
	public final TextView contentText;

	@NonNull
	public final TextView headingText;

	/**
	 * llHeader is accepted but not kept. Callers must pass the back button, content and heading
	 * in this order.
	 */
	public HeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, LinearLayout llHeader, TextView tvContent, TextView tvHeading)
	{
		
		super(bindingComponent, root, localFieldCount);
		this.backButton = ivBack;
		this.contentText = tvContent;
		this.headingText = tvHeading;
	}
}
