/*
 * Holds the rank fragment's eight views as public final fields and supplies static inflate and
 * bind helpers for R.layout.fragment_rank. Every helper ends in the base class's inflateInternal
 * or bind with that layout id. The non-deprecated forms fill in DataBindingUtil's default
 * component. The constructor stores the views a subclass has already resolved, unchanged.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import cynenia.missilewar.R;

public abstract class FragmentRankBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFind;

  @NonNull
  public final EmojiEditText edtSearchbox;

  @NonNull
  public final RecyclerView recycleViewHQ;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  @NonNull
  public final RelativeLayout relativeUserInfo;

  @NonNull
  public final EmojiTextView txtColTitleL;

  @NonNull
  public final EmojiTextView txtColTitleR;

  @NonNull
  public final EmojiTextView txtTopDesc;

  /**
   * This parameter order fixes the order in which a subclass must pass its cast views, from
   * btnFind first to txtTopDesc last.
   */
  protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFind, EmojiEditText edtSearchbox, RecyclerView recycleViewHQ,
      RelativeLayout relativeLayoutSearch, RelativeLayout relativeUserInfo,
      EmojiTextView txtColTitleL, EmojiTextView txtColTitleR, EmojiTextView txtTopDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFind = btnFind;
    this.edtSearchbox = edtSearchbox;
    this.recycleViewHQ = recycleViewHQ;
    this.relativeLayoutSearch = relativeLayoutSearch;
    this.relativeUserInfo = relativeUserInfo;
    this.txtColTitleL = txtColTitleL;
    this.txtColTitleR = txtColTitleR;
    this.txtTopDesc = txtTopDesc;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds the root view to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
  }

  public static FragmentRankBinding bind(@NonNull View view) {
    // Wraps an already inflated rank layout view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankBinding)bind(component, view, R.layout.fragment_rank);
  }
}
