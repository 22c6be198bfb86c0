/*
 * Supplies onboarding pages to a ViewPager. Each page is inflated from one layout, filled with the
 * title and image of the OnboardingItem at its position, and added to the container. The page is
 * then returned as the key that `isViewFromObject` compares and `destroyItem` removes. When the
 * lightning flag is set, the first two pages also get fixed description text.
 */
package io.qualedor.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import io.qualedor.R
import io.qualedor.data.OnboardingItem
import io.qualedor.extension.append

class IntroViewPagerAdapter(
    var mActivity: Activity,
    var mContext: Context,
    var mLightningOnboarding: Boolean,
    var mListScreen: List<OnboardingItem>,
    val next: (Int) -> Unit,
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position:Int): Any {
        val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent leaves the page detached, so the `addView` call below is
        // what attaches it.
        val layoutScreen: View = inflater.inflate(R.layout.layout_intro_screen, null)

        val slideImageView: ImageView = layoutScreen.findViewById(R.id.bannerIV)
        val txtTitle: TextView = layoutScreen.findViewById(R.id.tv_title)
        val txtDescription: TextView = layoutScreen.findViewById(R.id.tv_description)

        txtTitle.text = mListScreen[position].title

        // Only positions 0 and 1 receive a description. Later positions, and every position when
        // the flag is false, keep the description view as inflated.
        if (mLightningOnboarding){
            when(position){
                0 -> txtDescription.append("Get 5% BACK when making your purchases in Bitcoin! You can shop with Bitcoin in over 500+ locations across the USA.",R.color.greylight)
                1 -> txtDescription.append("Use any supported mobile lightning wallet to purchase a gift card!",R.color.greylight)
            }
        }
        val options = BitmapFactory.Options()
        // `screenImg` is used as a drawable resource id. The image is decoded to a bitmap first,
        // and Glide then loads that bitmap into the banner view.
        val bitmap: Bitmap =
            BitmapFactory.decodeResource(mContext.resources, mListScreen[position].screenImg, options)
        Glide.with(mContext)
            .asBitmap()
            .load(bitmap)
            .into(slideImageView)

        container.addView(layoutScreen)
        // The page view itself serves as the key, so `isViewFromObject` compares by identity and
        // `destroyItem` can cast it back to View.
        return layoutScreen
    }

    override fun getCount(): Int {
        return mListScreen.size
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View

        container.removeView(view)
    }
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }
}
