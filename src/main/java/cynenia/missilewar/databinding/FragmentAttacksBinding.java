/*
 * Wraps the fragment_attacks layout and exposes its one id'd view, the attacks RecyclerView. The
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_attacks, and bind
 * wraps a view tree that is already inflated. Overloads without a component argument use
 * DataBindingUtil's default component. Callers set the list's adapter and layout manager through
 * recycleViewAttacks after inflating.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cynenia.missilewar.R;

/**
 * Holds the attacks list of fragment_attacks.
 */
public abstract class FragmentAttacksBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null, so it can be used straight after inflate or bind.
   */
  @NonNull
  public final RecyclerView recycleViewAttacks;

  /**
   * The subclass passes the RecyclerView it found in the tree. _localFieldCount is the number of
   * observable fields for ViewDataBinding to track.
   */
  protected FragmentAttacksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleViewAttacks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleViewAttacks = recycleViewAttacks;
  }

  @NonNull
  public static FragmentAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment, root is usually the container passed to onCreateView, with attachToRoot
    // false so the fragment manager adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttacksBinding>inflateInternal(inflater, R.layout.fragment_attacks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAttacksBinding>inflateInternal(inflater, R.layout.fragment_attacks, null, false, component);
  }

  @NonNull
  public static FragmentAttacksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttacksBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_attacks tree, or the cast fails.
    return (FragmentAttacksBinding)bind(component, view, R.layout.fragment_attacks);
  }
}
