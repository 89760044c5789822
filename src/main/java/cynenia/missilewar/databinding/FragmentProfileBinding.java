/*
 * Holds typed, non-null references to the views of the profile fragment layout and offers static
 * ways to obtain a binding for it. Each inflate variant ends in inflateInternal with
 * R.layout.fragment_profile, and each bind variant ends in the base bind with the same layout id.
 * Both paths therefore yield a subclass whose constructor fills these fields. The shorter
 * overloads pass DataBindingUtil's default component, while the deprecated ones take it from the
 * caller. Fields are assigned once in the constructor and never reassigned.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiButton;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;
import cynenia.missilewar.utils.AutoFitEmojiButton;

/**
 * Abstract, so callers get the concrete implementation only through inflate or bind. The public
 * final view fields let callers read views directly instead of searching the tree each time.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitEmojiButton btnAttackRed;

  @NonNull
  public final EmojiTextView btnAttacks;

  @NonNull
  public final EmojiButton btnBoxRank;

  @NonNull
  public final AppCompatButton btnFindOnMap;

  @NonNull
  public final AutoFitEmojiButton btnFriend;

  @NonNull
  public final EmojiButton btnOfScrollView;

  @NonNull
  public final AppCompatButton btnPlayAd;

  @NonNull
  public final EmojiButton btnblock;

  @NonNull
  public final AppCompatImageView bunkerImage;

  @NonNull
  public final AppCompatButton imgAvatar2;

  @NonNull
  public final ImageView imgHat;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final LinearLayout llGrey;

  @NonNull
  public final LinearLayout llScrollView;

  @NonNull
  public final RelativeLayout rlFindAddfr;

  @NonNull
  public final RelativeLayout rlGrey;

  @NonNull
  public final RelativeLayout rlUserinfo;

  /**
   * Typed as NestedScrollView and distinct from the layout root, which the implementation holds as
   * a plain ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EmojiTextView txtBox1;

  @NonNull
  public final EmojiTextView txtBox11;

  @NonNull
  public final EmojiTextView txtBox12;

  @NonNull
  public final EmojiTextView txtBox2;

  @NonNull
  public final EmojiTextView txtBox3;

  @NonNull
  public final EmojiTextView txtBox8;

  @NonNull
  public final EmojiTextView txtBox9;

  @NonNull
  public final EmojiTextView txtBunkerTimeOut;

  @NonNull
  public final AppCompatTextView txtFind;

  @NonNull
  public final EmojiTextView txtUserName;

  /**
   * Receives every view already looked up and cast by the subclass, in exactly this parameter
   * order. Two arguments of the same type passed in swapped order would compile but point each
   * field at the other view. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFitEmojiButton btnAttackRed, EmojiTextView btnAttacks, EmojiButton btnBoxRank,
      AppCompatButton btnFindOnMap, AutoFitEmojiButton btnFriend, EmojiButton btnOfScrollView,
      AppCompatButton btnPlayAd, EmojiButton btnblock, AppCompatImageView bunkerImage,
      AppCompatButton imgAvatar2, ImageView imgHat, ImageView imgRank, LinearLayout llGrey,
      LinearLayout llScrollView, RelativeLayout rlFindAddfr, RelativeLayout rlGrey,
      RelativeLayout rlUserinfo, NestedScrollView scrollView, EmojiTextView txtBox1,
      EmojiTextView txtBox11, EmojiTextView txtBox12, EmojiTextView txtBox2, EmojiTextView txtBox3,
      EmojiTextView txtBox8, EmojiTextView txtBox9, EmojiTextView txtBunkerTimeOut,
      AppCompatTextView txtFind, EmojiTextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttackRed = btnAttackRed;
    this.btnAttacks = btnAttacks;
    this.btnBoxRank = btnBoxRank;
    this.btnFindOnMap = btnFindOnMap;
    this.btnFriend = btnFriend;
    this.btnOfScrollView = btnOfScrollView;
    this.btnPlayAd = btnPlayAd;
    this.btnblock = btnblock;
    this.bunkerImage = bunkerImage;
    this.imgAvatar2 = imgAvatar2;
    this.imgHat = imgHat;
    this.imgRank = imgRank;
    this.llGrey = llGrey;
    this.llScrollView = llScrollView;
    this.rlFindAddfr = rlFindAddfr;
    this.rlGrey = rlGrey;
    this.rlUserinfo = rlUserinfo;
    this.scrollView = scrollView;
    this.txtBox1 = txtBox1;
    this.txtBox11 = txtBox11;
    this.txtBox12 = txtBox12;
    this.txtBox2 = txtBox2;
    this.txtBox3 = txtBox3;
    this.txtBox8 = txtBox8;
    this.txtBox9 = txtBox9;
    this.txtBunkerTimeOut = txtBunkerTimeOut;
    this.txtFind = txtFind;
    this.txtUserName = txtUserName;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules. When true, the inflated tree is added to root;
    // when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the detached form of the three-argument overload.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from the profile layout, using the default component.
    // The layout id passed on selects which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
