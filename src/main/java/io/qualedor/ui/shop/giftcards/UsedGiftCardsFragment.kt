package io.qualedor.ui.shop.giftcards

import android.app.Activity

/**
 * Tab of the user's used gift cards; a card's button makes it active again.
 */
class UsedGiftCardsFragment : ActiveGiftCardsFragment {
    constructor() : super()
    constructor(mainActivity: Activity) : super(mainActivity, "used")
}
