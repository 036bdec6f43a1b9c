/*
 * Binds a question-and-answer item layout, with a question text and image and an answer text, to
 * typed views. mapBindings() fills a 4-slot array from the root. The private constructor passes
 * slot 0, the root LinearLayout, to FaqItemBaseBinding as llL. It then sets dirtyFlags and
 * requests a rebind, and executeBindings() clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.galteza.vpn.R;

public class FaqItemBinding extends FaqItemBaseBinding {
  /**
   * Slots 1 to 3 come from these IDs; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tvQuestion, 1);
    viewIdMap.put(R.id.ivQuestion, 2);
    viewIdMap.put(R.id.tvAnswer, 3);
  }

  public long dirtyFlags = -1;

  public FaqItemBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // Four slots: three listed IDs plus the root.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private FaqItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 becomes llL, so this binding keeps no separate root field.
    super(_bindingComponent, root, 0,
      (ImageView)bindings[2],
      (LinearLayout)bindings[0],
      (TextView)bindings[3],
      (TextView)bindings[1]);
    // Clears the tag mapBindings() used to locate the root, now reachable as llL.
    llL.setTag(null);
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Nonzero, so hasPendingBindings() returns true until executeBindings() clears it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings(), since nothing in this class sets a
    // bit again.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
