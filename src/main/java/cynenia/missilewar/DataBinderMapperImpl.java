/*
 * Maps Android layout resource ids to binding objects for the data binding framework, which
 * queries it through the DataBinderMapper methods. A static table turns each of thirty R.layout
 * ids into a dense local number from 1 to 30. getDataBinder looks the id up, checks that the root
 * view's tag equals the one expected string for that layout, and constructs the matching binding
 * class. getLayoutId goes the other way, from tag string to R.layout id, through a nested table
 * that is loaded on first access. Ids and tags that are not listed yield null or 0 rather than an
 * error, and collectDependencies supplies one further mapper from the androidx library.
 */
package cynenia.missilewar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.databinding.ActivityLoginBindingImpl;
import cynenia.missilewar.databinding.ActivityMissileBindingImpl;
import cynenia.missilewar.databinding.ActivityRegisterBindingImpl;
import cynenia.missilewar.databinding.ActivitySplashBindingImpl;
import cynenia.missilewar.databinding.BottomTabviewBindingImpl;
import cynenia.missilewar.databinding.CustomInfoWindowBindingImpl;
import cynenia.missilewar.databinding.FragmentAttackDetailsBindingImpl;
import cynenia.missilewar.databinding.FragmentAttacksBindingImpl;
import cynenia.missilewar.databinding.FragmentInAppProductsBindingImpl;
import cynenia.missilewar.databinding.FragmentInstructionsBindingImpl;
import cynenia.missilewar.databinding.FragmentMapBindingImpl;
import cynenia.missilewar.databinding.FragmentMissileDetailBindingImpl;
import cynenia.missilewar.databinding.FragmentMissileDetailDialogBindingImpl;
import cynenia.missilewar.databinding.FragmentMissileEnrouteBindingImpl;
import cynenia.missilewar.databinding.FragmentMissileListBindingImpl;
import cynenia.missilewar.databinding.FragmentProfileBindingImpl;
import cynenia.missilewar.databinding.FragmentRankBindingImpl;
import cynenia.missilewar.databinding.FragmentSettingBindingImpl;
import cynenia.missilewar.databinding.FragmentSkyBindingImpl;
import cynenia.missilewar.databinding.FragmentTestingMapBindingImpl;
import cynenia.missilewar.databinding.FragmentWebViewBindingImpl;
import cynenia.missilewar.databinding.FramentMapDemoBindingImpl;
import cynenia.missilewar.databinding.ItemInAppProductsBindingImpl;
import cynenia.missilewar.databinding.ItemviewAttacksBindingImpl;
import cynenia.missilewar.databinding.ItemviewHqBindingImpl;
import cynenia.missilewar.databinding.ItemviewMissilelistBindingImpl;
import cynenia.missilewar.databinding.LayoutImageBindingImpl;
import cynenia.missilewar.databinding.MissileDefuseViewBindingImpl;
import cynenia.missilewar.databinding.SkyviewBindingImpl;
import cynenia.missilewar.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; the static lookup tables are filled once during class initialization
 * and only read afterwards, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean an unknown layout; the switch cases in both getDataBinder overloads branch
   * on these values.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMISSILE = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  /**
   * bottom_tabview, skyview and toolbar are the only three layouts whose binding constructors take
   * a View array, and they are the only ones the array overload of getDataBinder handles.
   */
  private static final int LAYOUT_BOTTOMTABVIEW = 5;

  private static final int LAYOUT_CUSTOMINFOWINDOW = 6;

  private static final int LAYOUT_FRAGMENTATTACKDETAILS = 7;

  private static final int LAYOUT_FRAGMENTATTACKS = 8;

  private static final int LAYOUT_FRAGMENTINAPPPRODUCTS = 9;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 10;

  private static final int LAYOUT_FRAGMENTMAP = 11;

  private static final int LAYOUT_FRAGMENTMISSILEDETAIL = 12;

  private static final int LAYOUT_FRAGMENTMISSILEDETAILDIALOG = 13;

  private static final int LAYOUT_FRAGMENTMISSILEENROUTE = 14;

  private static final int LAYOUT_FRAGMENTMISSILELIST = 15;

  private static final int LAYOUT_FRAGMENTPROFILE = 16;

  private static final int LAYOUT_FRAGMENTRANK = 17;

  private static final int LAYOUT_FRAGMENTSETTING = 18;

  private static final int LAYOUT_FRAGMENTSKY = 19;

  private static final int LAYOUT_FRAGMENTTESTINGMAP = 20;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 21;

  private static final int LAYOUT_FRAMENTMAPDEMO = 22;

  private static final int LAYOUT_ITEMINAPPPRODUCTS = 23;

  private static final int LAYOUT_ITEMVIEWATTACKS = 24;

  private static final int LAYOUT_ITEMVIEWHQ = 25;

  private static final int LAYOUT_ITEMVIEWMISSILELIST = 26;

  private static final int LAYOUT_LAYOUTIMAGE = 27;

  private static final int LAYOUT_MISSILEDEFUSEVIEW = 28;

  private static final int LAYOUT_SKYVIEW = 29;

  private static final int LAYOUT_TOOLBAR = 30;

  /**
   * Capacity 30 equals the number of puts in the static block below; keys are R.layout ids and
   * values are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each R.layout id must map to a distinct constant. Adding a layout needs a new constant, a
    // put here, a case in getDataBinder, and an entry in InnerLayoutIdLookup with the same tag
    // string the case compares against.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_missile, LAYOUT_ACTIVITYMISSILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_tabview, LAYOUT_BOTTOMTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_info_window, LAYOUT_CUSTOMINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attack_details, LAYOUT_FRAGMENTATTACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attacks, LAYOUT_FRAGMENTATTACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_products, LAYOUT_FRAGMENTINAPPPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missile_detail, LAYOUT_FRAGMENTMISSILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missile_detail_dialog, LAYOUT_FRAGMENTMISSILEDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missile_enroute, LAYOUT_FRAGMENTMISSILEENROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missile_list, LAYOUT_FRAGMENTMISSILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sky, LAYOUT_FRAGMENTSKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_testing_map, LAYOUT_FRAGMENTTESTINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_map_demo, LAYOUT_FRAMENTMAPDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_app_products, LAYOUT_ITEMINAPPPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_attacks, LAYOUT_ITEMVIEWATTACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_hq, LAYOUT_ITEMVIEWHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_missilelist, LAYOUT_ITEMVIEWMISSILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image, LAYOUT_LAYOUTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.missile_defuse_view, LAYOUT_MISSILEDEFUSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skyview, LAYOUT_SKYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds a binding for a single root view, or returns null when layoutId is not in the table.
   * For example, R.layout.fragment_map gives local number 11; the tag must then be exactly
   * "layout/fragment_map_0" and a FragmentMapBindingImpl is built, while any other tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, which skips the whole block and falls through to the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so a view from an unlisted
      // layout returns null even if it has no tag.
      final Object tag = view.getTag();
      // A missing tag on a registered layout is a hard failure rather than a null result, because
      // the tag is the only check that the view matches the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // and reaches the throw instead of causing a ClassCastException.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSILE: {
          if ("layout/activity_missile_0".equals(tag)) {
            return new ActivityMissileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_missile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // This layout's binding is built from a View array, so the single view is wrapped in a
        // one-element array; skyview and toolbar below are handled the same way.
        case  LAYOUT_BOTTOMTABVIEW: {
          if ("layout/bottom_tabview_0".equals(tag)) {
            return new BottomTabviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bottom_tabview is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMINFOWINDOW: {
          if ("layout/custom_info_window_0".equals(tag)) {
            return new CustomInfoWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_info_window is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACKDETAILS: {
          if ("layout/fragment_attack_details_0".equals(tag)) {
            return new FragmentAttackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attack_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACKS: {
          if ("layout/fragment_attacks_0".equals(tag)) {
            return new FragmentAttacksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attacks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAPPPRODUCTS: {
          if ("layout/fragment_in_app_products_0".equals(tag)) {
            return new FragmentInAppProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if ("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSILEDETAIL: {
          if ("layout/fragment_missile_detail_0".equals(tag)) {
            return new FragmentMissileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSILEDETAILDIALOG: {
          if ("layout/fragment_missile_detail_dialog_0".equals(tag)) {
            return new FragmentMissileDetailDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missile_detail_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSILEENROUTE: {
          if ("layout/fragment_missile_enroute_0".equals(tag)) {
            return new FragmentMissileEnrouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missile_enroute is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSILELIST: {
          if ("layout/fragment_missile_list_0".equals(tag)) {
            return new FragmentMissileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missile_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKY: {
          if ("layout/fragment_sky_0".equals(tag)) {
            return new FragmentSkyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTINGMAP: {
          if ("layout/fragment_testing_map_0".equals(tag)) {
            return new FragmentTestingMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_testing_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTMAPDEMO: {
          if ("layout/frament_map_demo_0".equals(tag)) {
            return new FramentMapDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_map_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINAPPPRODUCTS: {
          if ("layout/item_in_app_products_0".equals(tag)) {
            return new ItemInAppProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_app_products is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWATTACKS: {
          if ("layout/itemview_attacks_0".equals(tag)) {
            return new ItemviewAttacksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_attacks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWHQ: {
          if ("layout/itemview_hq_0".equals(tag)) {
            return new ItemviewHqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_hq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMISSILELIST: {
          if ("layout/itemview_missilelist_0".equals(tag)) {
            return new ItemviewMissilelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_missilelist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGE: {
          if ("layout/layout_image_0".equals(tag)) {
            return new LayoutImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSILEDEFUSEVIEW: {
          if ("layout/missile_defuse_view_0".equals(tag)) {
            return new MissileDefuseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for missile_defuse_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SKYVIEW: {
          if ("layout/skyview_0".equals(tag)) {
            return new SkyviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for skyview is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown id, since every registered case either returns a binding or
    // throws.
    return null;
  }

  /**
   * Overload for a binding whose root is several views. Only bottom_tabview, skyview and toolbar
   * have cases here; the array is passed to their constructors as given, and every other id,
   * registered or not, gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags of the other views in the array
      // are not examined by this method.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a registered id with an untagged first view throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMTABVIEW: {
          if ("layout/bottom_tabview_0".equals(tag)) {
            return new BottomTabviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bottom_tabview is invalid. Received: " + tag);
        }
        case  LAYOUT_SKYVIEW: {
          if ("layout/skyview_0".equals(tag)) {
            return new SkyviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for skyview is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for the 27 registered layouts that have no case in this switch, so a caller
    // passing an array for those layouts gets null, not an exception.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, returning 0 for a null or unlisted tag; for
   * example, "layout/toolbar_0" returns R.layout.toolbar, and "layout/toolbar" without the suffix
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the table is touched, so a null tag does not load
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result is held as an Integer and checked
    // on the next line before unboxing; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a local id in InnerBrLookup; only id 0 is present, and any other
   * id yields null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding one mapper from the androidx base adapters library;
   * capacity 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is created on the first call to convertBrIdToString, not
   * when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * One entry, at key 0, set in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Initialized on first access, like InnerBrLookup. Its keys must match the tag literals compared
   * in getDataBinder exactly, or getLayoutId would report a layout whose tag getDataBinder then
   * rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 30 matches the thirty entries below; each value is an R.layout id, not one of the
     * LAYOUT_ local numbers.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // One entry per key in INTERNAL_LAYOUT_ID_LOOKUP, so both tables cover the same thirty
      // layouts; each tag is the layout name between "layout/" and "_0".
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_missile_0", R.layout.activity_missile);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/bottom_tabview_0", R.layout.bottom_tabview);
      sKeys.put("layout/custom_info_window_0", R.layout.custom_info_window);
      sKeys.put("layout/fragment_attack_details_0", R.layout.fragment_attack_details);
      sKeys.put("layout/fragment_attacks_0", R.layout.fragment_attacks);
      sKeys.put("layout/fragment_in_app_products_0", R.layout.fragment_in_app_products);
      sKeys.put("layout/fragment_instructions_0", R.layout.fragment_instructions);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_missile_detail_0", R.layout.fragment_missile_detail);
      sKeys.put("layout/fragment_missile_detail_dialog_0", R.layout.fragment_missile_detail_dialog);
      sKeys.put("layout/fragment_missile_enroute_0", R.layout.fragment_missile_enroute);
      sKeys.put("layout/fragment_missile_list_0", R.layout.fragment_missile_list);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_sky_0", R.layout.fragment_sky);
      sKeys.put("layout/fragment_testing_map_0", R.layout.fragment_testing_map);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/frament_map_demo_0", R.layout.frament_map_demo);
      sKeys.put("layout/item_in_app_products_0", R.layout.item_in_app_products);
      sKeys.put("layout/itemview_attacks_0", R.layout.itemview_attacks);
      sKeys.put("layout/itemview_hq_0", R.layout.itemview_hq);
      sKeys.put("layout/itemview_missilelist_0", R.layout.itemview_missilelist);
      sKeys.put("layout/layout_image_0", R.layout.layout_image);
      sKeys.put("layout/missile_defuse_view_0", R.layout.missile_defuse_view);
      sKeys.put("layout/skyview_0", R.layout.skyview);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
