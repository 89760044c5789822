/*
 * Declares typed references to the 27 tracked views of fragment_attack_details: relative and
 * linear layouts, image views, buttons, and mostly emoji text views. Two of the buttons use the
 * app's own AutoFitEmojiButton type. The static inflate and bind overloads send either the default
 * component or a caller's component through ViewDataBinding for R.layout.fragment_attack_details
 * and cast the result to this type. A concrete subclass supplies every view once through the
 * constructor, and the public final fields never change afterwards.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiButton;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;
import cynenia.missilewar.utils.AutoFitEmojiButton;

public abstract class FragmentAttackDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bunkerImage;

  /**
   * Typed as a Button rather than an image view, so callers get Button methods on it.
   */
  @NonNull
  public final Button imgAdd;

  @NonNull
  public final ImageView imgAttackIcon;

  @NonNull
  public final ImageView imgAvatar2AndFindbtn;

  @NonNull
  public final ImageView imgMissile;

  @NonNull
  public final ImageView imgMissile2;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final RelativeLayout rlCommentBox;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlOthervalues;

  /**
   * Typed as EmojiButton rather than EmojiTextView, like txtMissile.
   */
  @NonNull
  public final EmojiButton txtAdd;

  @NonNull
  public final EmojiTextView txtAllResponses;

  /**
   * AutoFitEmojiButton comes from the app's utils package, and its sizing behaviour is defined
   * there. txtTargetBtn has the same type.
   */
  @NonNull
  public final AutoFitEmojiButton txtAttackBtn;

  @NonNull
  public final EmojiTextView txtAttackDesc;

  @NonNull
  public final EmojiTextView txtAttackDist;

  @NonNull
  public final EmojiTextView txtAttackResponse1;

  @NonNull
  public final EmojiTextView txtAttackResponse2;

  @NonNull
  public final EmojiTextView txtAttackResponseHeader;

  @NonNull
  public final EmojiTextView txtAttackSumm1;

  @NonNull
  public final EmojiTextView txtBunkerTimeOut;

  @NonNull
  public final EmojiTextView txtFind;

  @NonNull
  public final EmojiButton txtMissile;

  @NonNull
  public final EmojiTextView txtOtherHealth;

  @NonNull
  public final EmojiTextView txtOtherValue;

  @NonNull
  public final AutoFitEmojiButton txtTargetBtn;

  /**
   * This is the only plain TextView among the text fields. Every other text field is an
   * EmojiTextView.
   */
  @NonNull
  public final TextView txtYouSaid;

  /**
   * All 27 views arrive in alphabetical field order. Most of them share the EmojiTextView type, so
   * passing two of them in swapped positions compiles and binds the wrong view without any error.
   */
  protected FragmentAttackDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bunkerImage, Button imgAdd,
      ImageView imgAttackIcon, ImageView imgAvatar2AndFindbtn, ImageView imgMissile,
      ImageView imgMissile2, LinearLayout llComments, LinearLayout llFind,
      RelativeLayout rlCommentBox, RelativeLayout rlMain, RelativeLayout rlOthervalues,
      EmojiButton txtAdd, EmojiTextView txtAllResponses, AutoFitEmojiButton txtAttackBtn,
      EmojiTextView txtAttackDesc, EmojiTextView txtAttackDist, EmojiTextView txtAttackResponse1,
      EmojiTextView txtAttackResponse2, EmojiTextView txtAttackResponseHeader,
      EmojiTextView txtAttackSumm1, EmojiTextView txtBunkerTimeOut, EmojiTextView txtFind,
      EmojiButton txtMissile, EmojiTextView txtOtherHealth, EmojiTextView txtOtherValue,
      AutoFitEmojiButton txtTargetBtn, TextView txtYouSaid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bunkerImage = bunkerImage;
    this.imgAdd = imgAdd;
    this.imgAttackIcon = imgAttackIcon;
    this.imgAvatar2AndFindbtn = imgAvatar2AndFindbtn;
    this.imgMissile = imgMissile;
    this.imgMissile2 = imgMissile2;
    this.llComments = llComments;
    this.llFind = llFind;
    this.rlCommentBox = rlCommentBox;
    this.rlMain = rlMain;
    this.rlOthervalues = rlOthervalues;
    this.txtAdd = txtAdd;
    this.txtAllResponses = txtAllResponses;
    this.txtAttackBtn = txtAttackBtn;
    this.txtAttackDesc = txtAttackDesc;
    this.txtAttackDist = txtAttackDist;
    this.txtAttackResponse1 = txtAttackResponse1;
    this.txtAttackResponse2 = txtAttackResponse2;
    this.txtAttackResponseHeader = txtAttackResponseHeader;
    this.txtAttackSumm1 = txtAttackSumm1;
    this.txtBunkerTimeOut = txtBunkerTimeOut;
    this.txtFind = txtFind;
    this.txtMissile = txtMissile;
    this.txtOtherHealth = txtOtherHealth;
    this.txtOtherValue = txtOtherValue;
    this.txtTargetBtn = txtTargetBtn;
    this.txtYouSaid = txtYouSaid;
  }

  @NonNull
  public static FragmentAttackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to fragment_attack_details. attachToRoot decides whether the inflated
    // view is added to root.
    return ViewDataBinding.<FragmentAttackDetailsBinding>inflateInternal(inflater, R.layout.fragment_attack_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return ViewDataBinding.<FragmentAttackDetailsBinding>inflateInternal(inflater, R.layout.fragment_attack_details, null, false, component);
  }

  @NonNull
  public static FragmentAttackDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttackDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_attack_details for the cast to succeed.
    return (FragmentAttackDetailsBinding)bind(component, view, R.layout.fragment_attack_details);
  }
}
