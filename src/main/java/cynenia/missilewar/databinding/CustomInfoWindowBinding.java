/*
 * Declares typed references to the badge and shield images, the snippet and title text views, and
 * the LinearLayout parent of the custom_info_window layout. Static inflate and bind overloads
 * forward either DataBindingUtil's default component or the caller's component to ViewDataBinding,
 * which works against R.layout.custom_info_window. The result is cast to this type, and the
 * constructor fixes each field for the life of the binding.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;

public abstract class CustomInfoWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final EmojiTextView snippet;

  @NonNull
  public final EmojiTextView title;

  /**
   * Parameters follow alphabetical field order. Because badge and shield share a type, as do
   * snippet and title, a swapped pair passed by a subclass still compiles.
   */
  protected CustomInfoWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, LinearLayout parentLayout, ImageView shield, EmojiTextView snippet,
      EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.parentLayout = parentLayout;
    this.shield = shield;
    this.snippet = snippet;
    this.title = title;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomInfoWindowBinding>inflateInternal(inflater, R.layout.custom_info_window, root, attachToRoot, component);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached, and the caller attaches it.
    return ViewDataBinding.<CustomInfoWindowBinding>inflateInternal(inflater, R.layout.custom_info_window, null, false, component);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from custom_info_window.
    return (CustomInfoWindowBinding)bind(component, view, R.layout.custom_info_window);
  }
}
