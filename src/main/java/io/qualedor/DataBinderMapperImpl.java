/*
 * Translates between layout resource ids, view tag strings and binding objects for the AndroidX
 * data binding framework, covering 36 layouts. A static SparseIntArray turns each R.layout id into
 * a small local constant from 1 to 36. getDataBinder switches on that constant, checks the root
 * view's tag against the layout's expected "layout/<name>_0" string, and constructs the matching
 * binding class. getLayoutId runs the other way, from a tag string back to an R.layout id, through
 * a HashMap held in a nested class, and convertBrIdToString names binding variable ids from a
 * second nested table. All tables are written only in static initializers, and they must list the
 * same layouts with the same tag strings for a tag read from a view to lead back to its binding.
 */
package io.qualedor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.databinding.ActivityPaywallAddBindingImpl;
import io.qualedor.databinding.ActivityPaywallDetailBindingImpl;
import io.qualedor.databinding.ActivityRoadmapBindingImpl;
import io.qualedor.databinding.ItemContentCardBindingImpl;
import io.qualedor.databinding.ItemEntryOptionBindingImpl;
import io.qualedor.databinding.ItemFeaturedCardBindingImpl;
import io.qualedor.databinding.ItemGiftCardBindingImpl;
import io.qualedor.databinding.ItemGiftCardCategoryBindingImpl;
import io.qualedor.databinding.ItemGiftCardFeaturedBindingImpl;
import io.qualedor.databinding.ItemGiftCardMainBindingImpl;
import io.qualedor.databinding.ItemGiftCardSearchBindingImpl;
import io.qualedor.databinding.ItemLightningWalletBindingImpl;
import io.qualedor.databinding.ItemMediaCardBindingImpl;
import io.qualedor.databinding.ItemMediaCardBlankBindingImpl;
import io.qualedor.databinding.ItemMoonTransactionCardBindingImpl;
import io.qualedor.databinding.ItemMyGiftcardBindingImpl;
import io.qualedor.databinding.ItemMyVisaCardBindingImpl;
import io.qualedor.databinding.ItemPaymentCardBindingImpl;
import io.qualedor.databinding.ItemPaymentMethodBindingImpl;
import io.qualedor.databinding.ItemPaywallBindingImpl;
import io.qualedor.databinding.ItemPendingOrderCardBindingImpl;
import io.qualedor.databinding.ItemPendingOrderTitleCardBindingImpl;
import io.qualedor.databinding.ItemPromoCardBindingImpl;
import io.qualedor.databinding.ItemReferralBindingImpl;
import io.qualedor.databinding.ItemRewardPaymentCardBindingImpl;
import io.qualedor.databinding.ItemRoadmapCardBindingImpl;
import io.qualedor.databinding.ItemShopCardBindingImpl;
import io.qualedor.databinding.ItemSparkCashPaymentCardBindingImpl;
import io.qualedor.databinding.ItemSparksPaymentCardBindingImpl;
import io.qualedor.databinding.ItemTaskCardBindingImpl;
import io.qualedor.databinding.ItemUserCardBindingImpl;
import io.qualedor.databinding.ItemVisaCardBindingImpl;
import io.qualedor.databinding.ItemWaitlistUserCardBindingImpl;
import io.qualedor.databinding.LayoutHelpItemBindingImpl;
import io.qualedor.databinding.LayoutTopHomeBarBindingImpl;
import io.qualedor.databinding.LayoutTopStandardBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers identically from the static tables and needs
 * no setup before its methods are called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder relies on this to treat 0 as "not one of these layouts", so each
   * constant must stay nonzero, unique and matched by a switch case.
   */
  private static final int LAYOUT_ACTIVITYPAYWALLADD = 1;

  private static final int LAYOUT_ACTIVITYPAYWALLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYROADMAP = 3;

  private static final int LAYOUT_ITEMCONTENTCARD = 4;

  private static final int LAYOUT_ITEMENTRYOPTION = 5;

  private static final int LAYOUT_ITEMFEATUREDCARD = 6;

  private static final int LAYOUT_ITEMGIFTCARD = 7;

  private static final int LAYOUT_ITEMGIFTCARDCATEGORY = 8;

  private static final int LAYOUT_ITEMGIFTCARDFEATURED = 9;

  private static final int LAYOUT_ITEMGIFTCARDMAIN = 10;

  private static final int LAYOUT_ITEMGIFTCARDSEARCH = 11;

  private static final int LAYOUT_ITEMLIGHTNINGWALLET = 12;

  private static final int LAYOUT_ITEMMEDIACARD = 13;

  private static final int LAYOUT_ITEMMEDIACARDBLANK = 14;

  private static final int LAYOUT_ITEMMOONTRANSACTIONCARD = 15;

  private static final int LAYOUT_ITEMMYGIFTCARD = 16;

  private static final int LAYOUT_ITEMMYVISACARD = 17;

  private static final int LAYOUT_ITEMPAYMENTCARD = 18;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 19;

  private static final int LAYOUT_ITEMPAYWALL = 20;

  private static final int LAYOUT_ITEMPENDINGORDERCARD = 21;

  private static final int LAYOUT_ITEMPENDINGORDERTITLECARD = 22;

  private static final int LAYOUT_ITEMPROMOCARD = 23;

  private static final int LAYOUT_ITEMREFERRAL = 24;

  private static final int LAYOUT_ITEMREWARDPAYMENTCARD = 25;

  private static final int LAYOUT_ITEMROADMAPCARD = 26;

  private static final int LAYOUT_ITEMSHOPCARD = 27;

  private static final int LAYOUT_ITEMSPARKCASHPAYMENTCARD = 28;

  private static final int LAYOUT_ITEMSPARKSPAYMENTCARD = 29;

  private static final int LAYOUT_ITEMTASKCARD = 30;

  private static final int LAYOUT_ITEMUSERCARD = 31;

  private static final int LAYOUT_ITEMVISACARD = 32;

  private static final int LAYOUT_ITEMWAITLISTUSERCARD = 33;

  private static final int LAYOUT_LAYOUTHELPITEM = 34;

  private static final int LAYOUT_LAYOUTTOPHOMEBAR = 35;

  /**
   * The highest constant equals the number of layouts, 36, which is also the initial capacity
   * given to both lookup maps.
   */
  private static final int LAYOUT_LAYOUTTOPSTANDARDBAR = 36;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. The capacity of 36
   * matches the number of put calls in the static block, so the array does not need to grow while
   * it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Adding a layout takes four matching steps: a constant, a put here, a switch case and a tag
    // entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout
    // even when its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paywall_add, LAYOUT_ACTIVITYPAYWALLADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paywall_detail, LAYOUT_ACTIVITYPAYWALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roadmap, LAYOUT_ACTIVITYROADMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_card, LAYOUT_ITEMCONTENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_entry_option, LAYOUT_ITEMENTRYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_card, LAYOUT_ITEMFEATUREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card, LAYOUT_ITEMGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card_category, LAYOUT_ITEMGIFTCARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card_featured, LAYOUT_ITEMGIFTCARDFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card_main, LAYOUT_ITEMGIFTCARDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card_search, LAYOUT_ITEMGIFTCARDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lightning_wallet, LAYOUT_ITEMLIGHTNINGWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_card, LAYOUT_ITEMMEDIACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_card_blank, LAYOUT_ITEMMEDIACARDBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moon_transaction_card, LAYOUT_ITEMMOONTRANSACTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_giftcard, LAYOUT_ITEMMYGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_visa_card, LAYOUT_ITEMMYVISACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_card, LAYOUT_ITEMPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paywall, LAYOUT_ITEMPAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pending_order_card, LAYOUT_ITEMPENDINGORDERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pending_order_title_card, LAYOUT_ITEMPENDINGORDERTITLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo_card, LAYOUT_ITEMPROMOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_referral, LAYOUT_ITEMREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_payment_card, LAYOUT_ITEMREWARDPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roadmap_card, LAYOUT_ITEMROADMAPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_card, LAYOUT_ITEMSHOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spark_cash_payment_card, LAYOUT_ITEMSPARKCASHPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sparks_payment_card, LAYOUT_ITEMSPARKSPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_card, LAYOUT_ITEMTASKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_card, LAYOUT_ITEMUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visa_card, LAYOUT_ITEMVISACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_waitlist_user_card, LAYOUT_ITEMWAITLISTUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_item, LAYOUT_LAYOUTHELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_home_bar, LAYOUT_LAYOUTTOPHOMEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_standard_bar, LAYOUT_LAYOUTTOPSTANDARDBAR);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of the 36
   * layouts and throws when the view has no tag or a tag for a different layout. Otherwise it
   * returns a new binding object on every call, with nothing cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_task_card maps to 30, and any resource id not put in the static
    // block maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts, so a view of an unknown layout yields null even when
    // it has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, which is distinct from the
      // IllegalArgumentException thrown further down for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case holds one layout's expected tag, ending in "_0", and its binding class. Every
      // case either returns or throws, so control never falls through into the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYWALLADD: {
          // With the literal on the left, equals can be called on any tag object. It is true only
          // for a String with exactly this text, so a tag of another type, such as an Integer,
          // ends in the exception below.
          if ("layout/activity_paywall_add_0".equals(tag)) {
            return new ActivityPaywallAddBindingImpl(component, view);
          }
          // The message carries both the expected layout name and the received tag, which shows
          // which layout the view actually came from when layoutId and view disagree.
          throw new IllegalArgumentException("The tag for activity_paywall_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYWALLDETAIL: {
          if ("layout/activity_paywall_detail_0".equals(tag)) {
            return new ActivityPaywallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paywall_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROADMAP: {
          if ("layout/activity_roadmap_0".equals(tag)) {
            return new ActivityRoadmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roadmap is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENTCARD: {
          if ("layout/item_content_card_0".equals(tag)) {
            return new ItemContentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENTRYOPTION: {
          if ("layout/item_entry_option_0".equals(tag)) {
            return new ItemEntryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_entry_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDCARD: {
          if ("layout/item_featured_card_0".equals(tag)) {
            return new ItemFeaturedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCARD: {
          if ("layout/item_gift_card_0".equals(tag)) {
            return new ItemGiftCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCARDCATEGORY: {
          if ("layout/item_gift_card_category_0".equals(tag)) {
            return new ItemGiftCardCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCARDFEATURED: {
          if ("layout/item_gift_card_featured_0".equals(tag)) {
            return new ItemGiftCardFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCARDMAIN: {
          if ("layout/item_gift_card_main_0".equals(tag)) {
            return new ItemGiftCardMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCARDSEARCH: {
          if ("layout/item_gift_card_search_0".equals(tag)) {
            return new ItemGiftCardSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIGHTNINGWALLET: {
          if ("layout/item_lightning_wallet_0".equals(tag)) {
            return new ItemLightningWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lightning_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIACARD: {
          if ("layout/item_media_card_0".equals(tag)) {
            return new ItemMediaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIACARDBLANK: {
          if ("layout/item_media_card_blank_0".equals(tag)) {
            return new ItemMediaCardBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_card_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOONTRANSACTIONCARD: {
          if ("layout/item_moon_transaction_card_0".equals(tag)) {
            return new ItemMoonTransactionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moon_transaction_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYGIFTCARD: {
          if ("layout/item_my_giftcard_0".equals(tag)) {
            return new ItemMyGiftcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_giftcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVISACARD: {
          if ("layout/item_my_visa_card_0".equals(tag)) {
            return new ItemMyVisaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_visa_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTCARD: {
          if ("layout/item_payment_card_0".equals(tag)) {
            return new ItemPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTMETHOD: {
          if ("layout/item_payment_method_0".equals(tag)) {
            return new ItemPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYWALL: {
          if ("layout/item_paywall_0".equals(tag)) {
            return new ItemPaywallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paywall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPENDINGORDERCARD: {
          if ("layout/item_pending_order_card_0".equals(tag)) {
            return new ItemPendingOrderCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pending_order_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPENDINGORDERTITLECARD: {
          if ("layout/item_pending_order_title_card_0".equals(tag)) {
            return new ItemPendingOrderTitleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pending_order_title_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOCARD: {
          if ("layout/item_promo_card_0".equals(tag)) {
            return new ItemPromoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFERRAL: {
          if ("layout/item_referral_0".equals(tag)) {
            return new ItemReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARDPAYMENTCARD: {
          if ("layout/item_reward_payment_card_0".equals(tag)) {
            return new ItemRewardPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_payment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROADMAPCARD: {
          if ("layout/item_roadmap_card_0".equals(tag)) {
            return new ItemRoadmapCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roadmap_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPCARD: {
          if ("layout/item_shop_card_0".equals(tag)) {
            return new ItemShopCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPARKCASHPAYMENTCARD: {
          if ("layout/item_spark_cash_payment_card_0".equals(tag)) {
            return new ItemSparkCashPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spark_cash_payment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPARKSPAYMENTCARD: {
          if ("layout/item_sparks_payment_card_0".equals(tag)) {
            return new ItemSparksPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sparks_payment_card is invalid. Received: " + tag);
        }
        // Worked trace: layoutId R.layout.item_task_card gives local 30. A root tagged
        // "layout/item_task_card_0" yields a new ItemTaskCardBindingImpl. A root tagged
        // "layout/item_user_card_0" throws, naming item_task_card and the received tag.
        case  LAYOUT_ITEMTASKCARD: {
          if ("layout/item_task_card_0".equals(tag)) {
            return new ItemTaskCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCARD: {
          if ("layout/item_user_card_0".equals(tag)) {
            return new ItemUserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISACARD: {
          if ("layout/item_visa_card_0".equals(tag)) {
            return new ItemVisaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visa_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWAITLISTUSERCARD: {
          if ("layout/item_waitlist_user_card_0".equals(tag)) {
            return new ItemWaitlistUserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_waitlist_user_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHELPITEM: {
          if ("layout/layout_help_item_0".equals(tag)) {
            return new LayoutHelpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPHOMEBAR: {
          if ("layout/layout_top_home_bar_0".equals(tag)) {
            return new LayoutTopHomeBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_home_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPSTANDARDBAR: {
          if ("layout/layout_top_standard_bar_0".equals(tag)) {
            return new LayoutTopStandardBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_standard_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because each of the constants 1 to 36 has a case, and
    // every case returns or throws.
    return null;
  }

  /**
   * Variant that takes several root views and reads the tag only from the first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-constant translation as the single-view method, with 0 again
    // meaning an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the element at index 0 is examined; the other views in the array are never read by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout whose first view has a tag, control passes
      // straight through and the method returns null; a missing tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown layouts, and also for every known layout whose first view carries a
    // non-null tag.
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to its layout resource id. It returns 0, meaning no
   * layout, for a null tag or a tag the map does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag returns 0 without causing
    // InnerLayoutIdLookup to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that class and fills its map, so its 36
    // puts happen on the first tag lookup rather than when this class loads. Matching is exact and
    // case-sensitive: "layout/item_referral_0" gives R.layout.item_referral, while
    // "layout/item_referral" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, because unboxing null would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name: 0 gives "_all" and 1 gives "item". Any other id
   * returns null, which is what SparseArray.get returns for a missing key; no other fallback is
   * applied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding a fresh instance of the data binding library's base
   * adapters mapper, listed as the one dependency of this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding variable names. As a nested static class, it is initialized on its first
   * use in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put below; keys are the binding variable ids and
     * values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Holder for the tag-to-layout map, filled on the first getLayoutId call that passes a non-null
   * tag. Its keys must match, character for character, the tag literals compared in getDataBinder,
   * so that a tag resolved here leads to a case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 36 up to a table of 64 with a resize threshold of
     * 48 at the default load factor, so the 36 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so the two
      // methods connect end to end. For example, "layout/item_referral_0" gives
      // R.layout.item_referral, which maps to local 24, and a view with that tag is bound as
      // ItemReferralBindingImpl.
      sKeys.put("layout/activity_paywall_add_0", R.layout.activity_paywall_add);
      sKeys.put("layout/activity_paywall_detail_0", R.layout.activity_paywall_detail);
      sKeys.put("layout/activity_roadmap_0", R.layout.activity_roadmap);
      sKeys.put("layout/item_content_card_0", R.layout.item_content_card);
      sKeys.put("layout/item_entry_option_0", R.layout.item_entry_option);
      sKeys.put("layout/item_featured_card_0", R.layout.item_featured_card);
      sKeys.put("layout/item_gift_card_0", R.layout.item_gift_card);
      sKeys.put("layout/item_gift_card_category_0", R.layout.item_gift_card_category);
      sKeys.put("layout/item_gift_card_featured_0", R.layout.item_gift_card_featured);
      sKeys.put("layout/item_gift_card_main_0", R.layout.item_gift_card_main);
      sKeys.put("layout/item_gift_card_search_0", R.layout.item_gift_card_search);
      sKeys.put("layout/item_lightning_wallet_0", R.layout.item_lightning_wallet);
      sKeys.put("layout/item_media_card_0", R.layout.item_media_card);
      sKeys.put("layout/item_media_card_blank_0", R.layout.item_media_card_blank);
      sKeys.put("layout/item_moon_transaction_card_0", R.layout.item_moon_transaction_card);
      sKeys.put("layout/item_my_giftcard_0", R.layout.item_my_giftcard);
      sKeys.put("layout/item_my_visa_card_0", R.layout.item_my_visa_card);
      sKeys.put("layout/item_payment_card_0", R.layout.item_payment_card);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_paywall_0", R.layout.item_paywall);
      sKeys.put("layout/item_pending_order_card_0", R.layout.item_pending_order_card);
      sKeys.put("layout/item_pending_order_title_card_0", R.layout.item_pending_order_title_card);
      sKeys.put("layout/item_promo_card_0", R.layout.item_promo_card);
      sKeys.put("layout/item_referral_0", R.layout.item_referral);
      sKeys.put("layout/item_reward_payment_card_0", R.layout.item_reward_payment_card);
      sKeys.put("layout/item_roadmap_card_0", R.layout.item_roadmap_card);
      sKeys.put("layout/item_shop_card_0", R.layout.item_shop_card);
      sKeys.put("layout/item_spark_cash_payment_card_0", R.layout.item_spark_cash_payment_card);
      sKeys.put("layout/item_sparks_payment_card_0", R.layout.item_sparks_payment_card);
      sKeys.put("layout/item_task_card_0", R.layout.item_task_card);
      sKeys.put("layout/item_user_card_0", R.layout.item_user_card);
      sKeys.put("layout/item_visa_card_0", R.layout.item_visa_card);
      sKeys.put("layout/item_waitlist_user_card_0", R.layout.item_waitlist_user_card);
      sKeys.put("layout/layout_help_item_0", R.layout.layout_help_item);
      sKeys.put("layout/layout_top_home_bar_0", R.layout.layout_top_home_bar);
      // The last of the 36 entries. A duplicate key would overwrite an earlier entry and leave one
      // layout unreachable by its tag, so each tag string here must stay distinct.
      sKeys.put("layout/layout_top_standard_bar_0", R.layout.layout_top_standard_bar);
    }
  }
}
