/*
 * Gives typed access to 18 views of the missile detail layout: two emoji buttons, three missile
 * images, three RelativeLayouts and ten emoji text views. Static inflate overloads hand the layout
 * id to ViewDataBinding.inflateInternal, and bind overloads wrap an already inflated view. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated versions. Callers read the public fields directly, and a subclass fills them through
 * the protected constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiButton;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;

/**
 * Holds one final reference per id'd view of fragment_missile_detail, each set once in the constructor.
 */
public abstract class FragmentMissileDetailBinding extends ViewDataBinding {
  /**
   * The emoji widget type is kept on the field, so callers can use EmojiButton methods without a
   * cast.
   */
  @NonNull
  public final EmojiButton btnAction;

  @NonNull
  public final EmojiButton btnInfo;

  @NonNull
  public final ImageView imgMissile;

  @NonNull
  public final ImageView imgMissile2;

  @NonNull
  public final ImageView imgMissile3;

  /**
   * The three RelativeLayout fields share a type, so only the argument order tells them apart.
   */
  @NonNull
  public final RelativeLayout rlGrey;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMissilename;

  /**
   * The ten text fields are all EmojiTextView. Their names differ only by suffix, and txtBox12
   * sorts before txtBox2 as text.
   */
  @NonNull
  public final EmojiTextView txtBox1;

  @NonNull
  public final EmojiTextView txtBox12;

  @NonNull
  public final EmojiTextView txtBox2;

  @NonNull
  public final EmojiTextView txtBox3;

  @NonNull
  public final EmojiTextView txtBox7;

  @NonNull
  public final EmojiTextView txtBox8;

  @NonNull
  public final EmojiTextView txtBox9;

  @NonNull
  public final EmojiTextView txtMissileDesc;

  @NonNull
  public final EmojiTextView txtMissileName;

  @NonNull
  public final EmojiTextView txtSelfBlast;

  /**
   * Parameters follow the field order sorted as text, for example txtBox1, txtBox12, txtBox2. Ten
   * consecutive EmojiTextView parameters and several runs of same-typed views mean a misordered
   * call still compiles but binds fields to the wrong views.
   */
  protected FragmentMissileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiButton btnAction, EmojiButton btnInfo, ImageView imgMissile, ImageView imgMissile2,
      ImageView imgMissile3, RelativeLayout rlGrey, RelativeLayout rlMain,
      RelativeLayout rlMissilename, EmojiTextView txtBox1, EmojiTextView txtBox12,
      EmojiTextView txtBox2, EmojiTextView txtBox3, EmojiTextView txtBox7, EmojiTextView txtBox8,
      EmojiTextView txtBox9, EmojiTextView txtMissileDesc, EmojiTextView txtMissileName,
      EmojiTextView txtSelfBlast) {
    // The local field count is handed to ViewDataBinding unchanged, before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnInfo = btnInfo;
    this.imgMissile = imgMissile;
    this.imgMissile2 = imgMissile2;
    this.imgMissile3 = imgMissile3;
    this.rlGrey = rlGrey;
    this.rlMain = rlMain;
    this.rlMissilename = rlMissilename;
    this.txtBox1 = txtBox1;
    this.txtBox12 = txtBox12;
    this.txtBox2 = txtBox2;
    this.txtBox3 = txtBox3;
    this.txtBox7 = txtBox7;
    this.txtBox8 = txtBox8;
    this.txtBox9 = txtBox9;
    this.txtMissileDesc = txtMissileDesc;
    this.txtMissileName = txtMissileName;
    this.txtSelfBlast = txtSelfBlast;
  }

  @NonNull
  public static FragmentMissileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component current at call time, which may be null, then goes through the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentMissileDetailBinding>inflateInternal(inflater, R.layout.fragment_missile_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentMissileDetailBinding>inflateInternal(inflater, R.layout.fragment_missile_detail, null, false, component);
  }

  @NonNull
  public static FragmentMissileDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissileDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is matched against the missile detail layout id, and the general result is cast to
    // this class.
    return (FragmentMissileDetailBinding)bind(component, view, R.layout.fragment_missile_detail);
  }
}
