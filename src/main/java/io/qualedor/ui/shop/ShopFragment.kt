/*
 * Shows the gift card shop screen in one of two modes, chosen by the stored user country. When the
 * country is exactly "US", it fills native rows of gift cards; otherwise it loads a web store into
 * the WebView and shows a notice dialog. onCreateView inflates the binding and calls init, which
 * picks the mode and either reuses the merchant response held by GiftCardViewModel or fetches it,
 * then passes it to loadGiftCardList. That method sorts the merchants into a featured row and four
 * category rows, using slug lists read from a Firestore document. It falls back to loadBitrefill
 * when that read fails. The full merchant list, kept in allGiftCards, feeds the inline search, the
 * search screen and the see-all screens.
 */
package io.qualedor.ui.shop

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Splitter
import com.google.common.collect.Lists
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.FragmentShopBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.load
import io.qualedor.models.AccountViewModel
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.repo.data.giftcards.GiftCardResponse
import io.qualedor.ui.home.details.activity_spark_rewards_detail
import io.qualedor.ui.shop.giftcards.activity_search_giftcards
import io.qualedor.ui.shop.giftcards.activity_see_all_giftcards
import io.qualedor.utils.giftcards.featuredGiftCardsAdapter
import io.qualedor.utils.giftcards.giftCardsAdapter
import io.qualedor.utils.giftcards.giftCardsAllAdapter
import io.qualedor.utils.giftcards.giftCardsSearchAdapter
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFragment : Fragment() {

    /**
     * Set in onCreateView. It stays null until then, so binding must not be read before the view
     * is created.
     */
    private var _binding: FragmentShopBinding? = null

    /**
     * Throws if read while _binding is null. Every method below that touches views depends on
     * onCreateView having run first.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreateView before the first event is logged, so it must not be used earlier.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val TAG: String = "ShopFragment"

    // FIREBASE
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    /**
     * Read once when the fragment is constructed and never refreshed in this class. The !! throws
     * at construction if no user is signed in.
     */
    private var user = mAuth.currentUser!!
    private val remoteConfig = Firebase.remoteConfig

    // VIEW MODELS
    private val walletViewModel by viewModel<WalletViewModel>()
    /**
     * Instance used for the network fetch. Shared state, such as the cached response and the
     * detail and search lists, is reached through GiftCardViewModel's own members instead.
     */
    private val giftCardViewModel by viewModel<GiftCardViewModel>()

    var productGiftCards: ArrayList<GiftCardItem> = arrayListOf()
    /**
     * The full merchant list from the last response. It is the source for inline search, the
     * search screen and the "All Gift Cards" screen.
     */
    var allGiftCards: ArrayList<GiftCardItem> = arrayListOf()
    /**
     * At most 30 merchants, shown in the all-cards grid on the main screen.
     */
    var loadedGiftCards: ArrayList<GiftCardItem> = arrayListOf()

    private val kycViewModel by viewModel<KYCViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before init runs, because init and every method it calls read
        // views through binding.
        _binding = FragmentShopBinding.inflate(inflater, container, false)
        checkIfFragmentAttached {
            // Firebase Analytics
            firebaseAnalytics = Firebase.analytics
            // Logs a SELECT_ITEM analytics event each time the view is created, before the shop
            // content is set up.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_NAME, javaClass.simpleName)
            }
            init()
        }
        return binding.root
    }

    /**
     * Used by the US mode. It sets the status bar to the main background color with light icons.
     */
    fun changeStatusBarColor() {
        checkIfFragmentAttached {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor assignment to
            // take effect.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.mainBackgroundColor)
            // Setting isAppearanceLightStatusBars to false gives light status bar icons, which
            // suit the dark background color set above.
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = false
        }
    }

    /**
     * Same steps as changeStatusBarColor, but with the web store background color. loadBitrefill
     * calls it last.
     */
    fun changeStatusBarColorBitrefill() {
        checkIfFragmentAttached {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.bitrefillBackgroundColor)
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = false
        }
    }

    /**
     * Chooses between the native shop and the web store. In native mode, it starts the loading
     * shimmers and gets merchant data, either from the cache or from the network.
     */
    private fun init() {
        checkIfFragmentAttached {
            var context = requireContext()
            val authToken = AppPreferences.getInstance(context).authToken
            val userDetails = AccountViewModel.getUserDetails()
            // The comparison is case sensitive, and a null userDetails or country yields false. So
            // "us", a missing country or missing user details all go to loadBitrefill.
            if (userDetails?.country.equals("US")) {
                binding.webView.visibility = View.GONE
                binding.layoutTopBar.visibility = View.GONE
                binding.layoutSparkGiftCards.visibility = View.VISIBLE

                // The sparks balance text is written only when the USD balance string is
                // non-empty. Otherwise the label keeps its layout text.
                if (WalletViewModel.currentUserWalletUSDBalance != "") {
                    binding.lightningWalletBalanceTV.text = "${WalletViewModel.currentUserWalletSparksBalance} \u2728"
                }

                // All five shimmers are started here. They are stopped only in the Firestore
                // success path of loadGiftCardList, so they keep running if merchants come back
                // null.
                binding.shimmerFeatured.visibility = View.VISIBLE
                binding.shimmerFeatured.startShimmer()

                binding.shimmerHungry.visibility = View.VISIBLE
                binding.shimmerHungry.startShimmer()
                binding.shimmerShopping.visibility = View.VISIBLE
                binding.shimmerShopping.startShimmer()
                binding.shimmerTravel.visibility = View.VISIBLE
                binding.shimmerTravel.startShimmer()
                binding.shimmerFun.visibility = View.VISIBLE
                binding.shimmerFun.startShimmer()

                // A response stored by an earlier successful fetch is reused, so later inits skip
                // the network call. Only the Firestore read inside loadGiftCardList runs again.
                if (GiftCardViewModel.getGiftCardResponse() != null) {
                    GiftCardViewModel.getGiftCardResponse()?.let { loadGiftCardList(it) }
                } else {
                    // On success the response is cached first, then rendered. On error the screen
                    // switches to the web store, and that switch runs inside
                    // checkIfFragmentAttached because the callback may arrive after the view is
                    // gone.
                    giftCardViewModel.getGiftCards(token = authToken.toString(), onSuccess = {
                        GiftCardViewModel.setGiftCardResponse(it)
                        loadGiftCardList(it)
                    }, onError = {
                        checkIfFragmentAttached {
                            loadBitrefill()
                        }
                    })
                }
                // Opens the rewards detail screen. The haptic feedback ignores the system haptic
                // setting because of FLAG_IGNORE_GLOBAL_SETTING.
                binding.btnMyGiftCards.setOnClickListener {
                    val intent = Intent(context, activity_spark_rewards_detail::class.java)
                    requireActivity().startActivity(intent)
                    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
                changeStatusBarColor()
            } else {
                loadBitrefill()
            }
        }

    }

    /**
     * Fills the featured and category rows from the merchants, using slug lists read from the
     * Firestore "giftcardsbanners/main" document. allGiftCards and loadedGiftCards are cleared
     * and refilled from the merchants on each call.
     */
    internal fun loadGiftCardList(giftCardResponse: GiftCardResponse) {
        // This local shadows the productGiftCards field. Everything below reads the response's
        // merchants, never the field.
        val productGiftCards = giftCardResponse.merchants

        val featuredGiftCards: ArrayList<GiftCardItem> = arrayListOf()
        val foodGiftCards: ArrayList<GiftCardItem> = arrayListOf()
        val ecommerceGiftCards: ArrayList<GiftCardItem> = arrayListOf()
        val travelGiftCards: ArrayList<GiftCardItem> = arrayListOf()
        val subscriptionGiftCards: ArrayList<GiftCardItem> = arrayListOf()

        // When merchants is null, none of the lists are refilled and no rows are drawn. The search
        // watcher and the editor and load-all listeners below are still attached.
        if (productGiftCards != null) {
            allGiftCards.clear()
            allGiftCards.addAll(productGiftCards!!)

            // Copies up to the first 30 merchants, starting at index 0.
            loadedGiftCards.clear()
            for (i in 0 until minOf(30, productGiftCards!!.size)) {
                loadedGiftCards.add(productGiftCards!![i])
            }

            // The document read is asynchronous. Both listeners run later, on the main thread,
            // after loadGiftCardList has already returned.
            val docRef = db.collection("giftcardsbanners").document("main")
            docRef.get()
                    .addOnSuccessListener { document ->
                        if (document != null) {
                            val featured = document.getString("featured")
                            val food = document.getString("food")
                            val shop = document.getString("shop")
                            val travel = document.getString("travel")
                            val entertainment = document.getString("entertainment")

                            // Missing fields come back null from getString and are treated as
                            // empty. Entries are split on commas, trimmed, and empty pieces
                            // dropped, so "a, b,,c" gives [a, b, c].
                            val featuredArray = Lists.newArrayList(
                                Splitter.on(',').trimResults().omitEmptyStrings().splitToList(featured ?: "")
                            )
                            val foodArray = Lists.newArrayList(
                                Splitter.on(',').trimResults().omitEmptyStrings().splitToList(food ?: "")
                            )
                            val shopArray = Lists.newArrayList(
                                Splitter.on(',').trimResults().omitEmptyStrings().splitToList(shop ?: "")
                            )
                            val travelArray = Lists.newArrayList(
                                Splitter.on(',').trimResults().omitEmptyStrings().splitToList(travel ?: "")
                            )
                            val entertainmentArray = Lists.newArrayList(
                                Splitter.on(',').trimResults().omitEmptyStrings().splitToList(entertainment ?: "")
                            )

                            // The outer loop walks the slugs, so row order follows the document's
                            // slug order, not merchant order. For example, featured "b,a" with
                            // merchants [a, b] gives [b, a]. A slug listed twice adds its merchant
                            // twice, and a slug with no matching merchant adds nothing. Cost is
                            // slugs times merchants.
                            for (i in featuredArray.indices) {
                                for (j in productGiftCards!!.indices) {
                                    if (productGiftCards!![j].slug == featuredArray[i].toString()) {
                                        featuredGiftCards.add(productGiftCards!![j])
                                    }
                                }
                            }
                            // The food slugs fill foodGiftCards, which backs the "Hungry?" row.
                            for (i in foodArray.indices) {
                                for (j in productGiftCards!!.indices) {
                                    if (productGiftCards!![j].slug == foodArray[i].toString()) {
                                        foodGiftCards.add(productGiftCards!![j])
                                    }
                                }
                            }
                            // The document's "shop" field fills ecommerceGiftCards.
                            for (i in shopArray.indices) {
                                for (j in productGiftCards!!.indices) {
                                    if (productGiftCards!![j].slug == shopArray[i].toString()) {
                                        ecommerceGiftCards.add(productGiftCards!![j])
                                    }
                                }
                            }
                            for (i in travelArray.indices) {
                                for (j in productGiftCards!!.indices) {
                                    if (productGiftCards!![j].slug == travelArray[i].toString()) {
                                        travelGiftCards.add(productGiftCards!![j])
                                    }
                                }
                            }
                            // The document's "entertainment" field fills subscriptionGiftCards,
                            // which backs subscriptionGiftCardsRV.
                            for (i in entertainmentArray.indices) {
                                for (j in productGiftCards!!.indices) {
                                    if (productGiftCards!![j].slug == entertainmentArray[i].toString()) {
                                        subscriptionGiftCards.add(productGiftCards!![j])
                                    }
                                }
                            }

                            // The featured row passes its own size as the count. The category rows
                            // below pass a fixed 6.
                            initFeaturedGiftCards(binding.featuredGiftCardsRV, featuredGiftCards, featuredGiftCards.size)
                            // Unlike the rows, the see-all lists are built from each merchant's
                            // categories, not from the slug lists. The check is a substring match
                            // on the categories' toString. The list goes through GiftCardViewModel
                            // before the screen opens, because the intent carries only the title.
                            binding.seeAllFoodTV.setOnClickListener {
                                val allItems: ArrayList<GiftCardItem> = arrayListOf()
                                for (i in productGiftCards!!.indices) {
                                    // Because this is a substring test, any categories text
                                    // containing "food-and-drink" matches, wherever it appears.
                                    if (productGiftCards!![i].categories.toString().contains("food-and-drink")) {
                                        allItems.add(productGiftCards!![i])
                                    }
                                }
                                GiftCardViewModel.setGiftCardDetailList(allItems)
                                val intent = Intent(context, activity_see_all_giftcards::class.java)
                                intent.putExtra("barTitle", "Hungry?")
                                requireActivity().startActivity(intent)
                                binding.seeAllFoodTV.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                            binding.seeAllEcommerceTV.setOnClickListener {
                                val allItems: ArrayList<GiftCardItem> = arrayListOf()
                                for (i in productGiftCards!!.indices) {
                                    // The same substring test, here for "department-stores". It
                                    // backs the "Going Shopping?" screen.
                                    if (productGiftCards!![i].categories.toString().contains("department-stores")) {
                                        allItems.add(productGiftCards!![i])
                                    }
                                }
                                GiftCardViewModel.setGiftCardDetailList(allItems)
                                val intent = Intent(context, activity_see_all_giftcards::class.java)
                                intent.putExtra("barTitle", "Going Shopping?")
                                requireActivity().startActivity(intent)
                                binding.seeAllEcommerceTV.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                            binding.seeAllTravelTV.setOnClickListener {
                                val allItems: ArrayList<GiftCardItem> = arrayListOf()
                                for (i in productGiftCards!!.indices) {
                                    // Any categories text containing "travel" matches, including
                                    // longer category names that contain the word.
                                    if (productGiftCards!![i].categories.toString().contains("travel")) {
                                        allItems.add(productGiftCards!![i])
                                    }
                                }
                                GiftCardViewModel.setGiftCardDetailList(allItems)
                                val intent = Intent(context, activity_see_all_giftcards::class.java)
                                intent.putExtra("barTitle", "Traveling?")
                                requireActivity().startActivity(intent)
                                binding.seeAllTravelTV.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                            binding.seeAllEntertainmentTV.setOnClickListener {
                                val allItems: ArrayList<GiftCardItem> = arrayListOf()
                                for (i in productGiftCards!!.indices) {
                                    // Any categories text containing "entertainment" matches. This
                                    // is the "Want to have some fun?" list.
                                    if (productGiftCards!![i].categories.toString().contains("entertainment")) {
                                        allItems.add(productGiftCards!![i])
                                    }
                                }
                                GiftCardViewModel.setGiftCardDetailList(allItems)
                                val intent = Intent(context, activity_see_all_giftcards::class.java)
                                intent.putExtra("barTitle", "Want to have some fun?")
                                requireActivity().startActivity(intent)
                                binding.seeAllEntertainmentTV.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }

                            // An empty category list leaves its RecyclerView without an adapter,
                            // because initGiftCards skips it.
                            initGiftCards(binding.foodGiftCardsRV, foodGiftCards, 6)
                            initGiftCards(binding.ecommerceGiftCardsRV, ecommerceGiftCards, 6)
                            initGiftCards(binding.travelGiftCardsRV, travelGiftCards, 6)
                            initGiftCards(binding.subscriptionGiftCardsRV, subscriptionGiftCards, 6)

                            // The all-cards grid shows only the preloaded cards, at most 30. The "load all"
                            // button opens the full list.
                            initAllGiftCards(loadedGiftCards)

                            // Each shimmer is hidden and stopped only after every row has been
                            // bound, so the placeholders cover the whole Firestore wait.
                            binding.shimmerFeatured.visibility = View.GONE
                            binding.shimmerFeatured.stopShimmer()
                            binding.shimmerHungry.visibility = View.GONE
                            binding.shimmerHungry.stopShimmer()
                            binding.shimmerShopping.visibility = View.GONE
                            binding.shimmerShopping.stopShimmer()
                            binding.shimmerTravel.visibility = View.GONE
                            binding.shimmerTravel.stopShimmer()
                            binding.shimmerFun.visibility = View.GONE
                            binding.shimmerFun.stopShimmer()
                        } else {
                            // A null document switches the whole screen to the web store, even
                            // though merchant data was available.
                            loadBitrefill()
                        }
                    }
                    .addOnFailureListener {
                        // A failed read also switches to the web store, but only inside
                        // checkIfFragmentAttached.
                        checkIfFragmentAttached {
                            loadBitrefill()
                        }
                    }
        }

        // addTextChangedListener adds rather than replaces. Each call of loadGiftCardList
        // therefore registers one more watcher, and every watcher runs search on each change.
        binding.searchTI.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field restores the main content. Any non-empty text, even spaces,
                // replaces it with the search results.
                if (s.isEmpty()) {
                    binding.searchLL.visibility = View.GONE
                    binding.mainLL.visibility = View.VISIBLE
                } else {
                    search(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // The keyboard's search key opens the search screen for the typed text.
        binding.searchTI.setOnEditorActionListener { v, _, _ ->
            GiftCardViewModel.giftCardSearchList = allGiftCards
            requireActivity().startActivity(Intent(context, activity_search_giftcards::class.java).putExtra("searchText", v.text.toString()))
            true
        }

        // Unlike the grid, which shows at most 30 cards, this passes the full allGiftCards list.
        binding.btnLoadAll.setOnClickListener {
            GiftCardViewModel.setGiftCardDetailList(this.allGiftCards)
            val intent = Intent(context, activity_see_all_giftcards::class.java)
            intent.putExtra("barTitle", "All Gift Cards")
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Switches to web store mode: it hides the native layout, shows the WebView and top bar, and
     * loads the embed URL. It also shows the notice dialog and sets the status bar color.
     */
    internal fun loadBitrefill() {
        var context = requireContext()
        val authToken = AppPreferences.getInstance(context).authToken
        binding.layoutSparkGiftCards.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.layoutTopBar.visibility = View.VISIBLE
        val bitrefillEmbedUrl = AccountViewModel.getUserDetails()?.bitrefillEmbedUrl
        // An empty stored URL asks walletViewModel to create an order URL, and the WebView loads
        // it when the call succeeds. A null URL skips loading entirely, leaving the WebView
        // visible but not loaded.
        if (bitrefillEmbedUrl == "") {
            walletViewModel.createOrderUrl(authToken.toString(), {
                binding.webView.load(requireActivity(), true, requireActivity().supportFragmentManager, it.url.toString())
            }, { error ->
                checkIfFragmentAttached {
                    // The error toast is shown only inside checkIfFragmentAttached, since the
                    // callback can arrive after the fragment has left the screen.
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                }
            })
        } else if (bitrefillEmbedUrl != null) {
            binding.webView.load(requireActivity(), true, requireActivity().supportFragmentManager, bitrefillEmbedUrl)
        }
        // The notice dialog is shown on every call, including each fallback from the native path.
        checkIfFragmentAttached {
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Gift Cards.")
                    .setMessage("Spark Wallet gift cards are currently only supported in the U.S.A. however we offer Bitrefill gift cards to all of our non U.S. customers.")
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }
        changeStatusBarColorBitrefill()
    }

    /**
     * Shows the search results in place of the main content and filters allGiftCards by name.
     */
    private fun search(searchText: String) {
        binding.searchLL.visibility = View.VISIBLE
        binding.mainLL.visibility = View.GONE
        if (allGiftCards != null) {
            val filteredList: ArrayList<GiftCardItem> = arrayListOf()
            // running a for loop to compare elements.
            if (searchText.isNotEmpty()) {
                for (item in allGiftCards) {
                    // The query is lowercased with Locale.ROOT and trimmed. " Cof" becomes "cof"
                    // and matches "Coffee House". A query of only spaces becomes "", which every
                    // non-null name contains.
                    val fixedUserInput = searchText.lowercase(Locale.ROOT).trim()
                    // checking if the entered string matched with any item of our recycler view.
                    if (item.name?.lowercase(Locale.ROOT)?.contains(fixedUserInput) == true && filteredList.size <= 15) {
                        filteredList.add(item)
                    }
                }
            } else {
                // An empty query lists every card. onTextChanged, however, calls search only with
                // non-empty text.
                filteredList.addAll(allGiftCards)
            }
            initSearchGiftCards(filteredList)
        }
    }

    /**
     * An empty result list returns without touching the RecyclerView, so the previous results and
     * adapter stay on screen.
     */
    private fun initSearchGiftCards(giftCardList: ArrayList<GiftCardItem>) {
        checkIfFragmentAttached {
            if (giftCardList.size != 0) {
                val mLayoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.searchGiftCardsRV.layoutManager = mLayoutManager
                val count = giftCardList.size
                val adapter = giftCardsSearchAdapter(giftCardList, count, requireContext())
                // The view cache size is set to the list size, so every row stays bound when
                // scrolled off screen instead of being rebound.
                binding.searchGiftCardsRV.setItemViewCacheSize(giftCardList.size)
                binding.searchGiftCardsRV.setHasFixedSize(true)
                binding.searchGiftCardsRV.adapter = adapter
            }
        }
    }

    /**
     * Binds loadedGiftCards to a two-column grid. An empty list leaves the grid without an
     * adapter.
     */
    private fun initAllGiftCards(giftCardList: ArrayList<GiftCardItem>) {
        checkIfFragmentAttached {
            if (giftCardList.size != 0) {
                val mLayoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
                binding.allGiftCardsRV.layoutManager = mLayoutManager
                val count = giftCardList.size
                val adapter = giftCardsAllAdapter(giftCardList, count, requireContext())
                // setHasFixedSize(false) lets the grid's own size change with its content.
                binding.allGiftCardsRV.setHasFixedSize(false)
                binding.allGiftCardsRV.adapter = adapter
            }
        }
    }

    /**
     * The count is passed to giftCardsAdapter as is. For example, the category rows pass 6
     * regardless of list size.
     */
    private fun initGiftCards(recyclerView: RecyclerView, giftCardList: ArrayList<GiftCardItem>, count: Int) {
        checkIfFragmentAttached {
            // Need this for HORIZONTAL linear recycler views.
            if (giftCardList.size != 0) {
                val mLayoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                val adapter = giftCardsAdapter(giftCardList, count, requireContext())
                recyclerView.layoutManager = mLayoutManager
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Same layout as initGiftCards, but bound through featuredGiftCardsAdapter. The caller passes
     * the list size as the count.
     */
    private fun initFeaturedGiftCards(recyclerView: RecyclerView, giftCardList: ArrayList<GiftCardItem>, count: Int) {
        checkIfFragmentAttached {
            if (giftCardList.size != 0) {
                // Need this for HORIZONTAL linear recycler views.
                val mLayoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                val adapter = featuredGiftCardsAdapter(giftCardList, count, requireContext())
                recyclerView.layoutManager = mLayoutManager
                recyclerView.adapter = adapter
            }
        }
    }
}
