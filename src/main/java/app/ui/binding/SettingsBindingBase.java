/*
 * Keeps four views of a settings layout as final fields: the back icon, protocol icon, protocol
 * RecyclerView and protocol-name text. The constructor receives every view a subclass maps and
 * assigns these four once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView protocolIcon;

  public final RecyclerView protocolList;

  public final TextView protocolNameText;

  public SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDarkMode, Button btnLightMode, ImageView backIcon, ImageView ivImage1,
      ImageView ivProtocols, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4,
      LinearLayout llChooseExpertMode, LinearLayout llHeader, RecyclerView rvProtocols,
      CheckBox switchDarkMode, CheckBox switchNotifications, TextView tvHeading,
      TextView tvProtocolName, TextView tvTitle) {
    // SettingsBinding and SettingsBindingSecond pass 0 as the local field count, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.protocolIcon = ivProtocols;
    this.protocolList = rvProtocols;
    this.protocolNameText = tvProtocolName;
  }
}
