/*
 * Wraps a ServerApi instance so callers can hand over a bare access token and get back the RxJava
 * Observable for one backend call. Nearly every method builds an authorization value by putting
 * "Bearer " in front of the token and passes it, along with any id, status or request object, to
 * the ServerApi method of the same name. No operators, schedulers, retries or caching are added,
 * so threading, subscription and error handling stay with whoever subscribes. The only state is
 * the injected serverApi, so the methods share nothing and can be called in any order. signIn and
 * checkEmail are the only calls that take no token.
 */
package io.qualedor.repo

import io.reactivex.Observable
import io.qualedor.repo.data.AddWalletResponse
import io.qualedor.repo.data.BtcAddressResponse
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.CancelInvoiceDO
import io.qualedor.repo.data.ConfirmTransferDO
import io.qualedor.repo.data.ContestItem
import io.qualedor.repo.data.CreateInvoiceDO
import io.qualedor.repo.data.CreateInvoiceResponse
import io.qualedor.repo.data.CreateOrderUrlResponse
import io.qualedor.repo.data.CreateRewardsWalletResponse
import io.qualedor.repo.data.CreateTransferDO
import io.qualedor.repo.data.CreateTransferResponse
import io.qualedor.repo.data.CreateWalletResponse
import io.qualedor.repo.data.CreateWyreAccountDO
import io.qualedor.repo.data.FeeEstimateResponse
import io.qualedor.repo.data.GetBalanceResponse
import io.qualedor.repo.data.GetIntersetRatesResponse
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.repo.data.LnUrlPayDO
import io.qualedor.repo.data.LnUrlPayResponse
import io.qualedor.repo.data.LnUrlWithdrawDO
import io.qualedor.repo.data.LnUrlWithdrawResponse
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.PayDO
import io.qualedor.repo.data.PayResponse
import io.qualedor.repo.data.PaymentInfoResponse
import io.qualedor.repo.data.PaymentItem
import io.qualedor.repo.data.RefreshResponse
import io.qualedor.repo.data.SearchUserResponse
import io.qualedor.repo.data.SignInDO
import io.qualedor.repo.data.SignInResponse
import io.qualedor.repo.data.UpdateTaskDO
import io.qualedor.repo.data.UpdateUsernameDO
import io.qualedor.repo.data.ValidateBTCAddressDO
import io.qualedor.repo.data.ValidateBTCAddressResponse
import io.qualedor.repo.data.VerifyEmailResponse
import io.qualedor.repo.data.createPaywallDO
import io.qualedor.repo.data.createPaywallResponse
import io.qualedor.repo.data.enrollContestDO
import io.qualedor.repo.data.generatePayLinkDO
import io.qualedor.repo.data.generatePayLinkResponse
import io.qualedor.repo.data.generatePurchaseUrlDO
import io.qualedor.repo.data.generatePurchaseUrlResponse
import io.qualedor.repo.data.generateReferralLinkResponse
import io.qualedor.repo.data.generateSellUrlDO
import io.qualedor.repo.data.generateSellUrlResponse
import io.qualedor.repo.data.getKycStatusResponse
import io.qualedor.repo.data.getLnUrlDetailsDO
import io.qualedor.repo.data.getLnUrlDetailsResponse
import io.qualedor.repo.data.getPayUrlResponse
import io.qualedor.repo.data.getPaymentDetailsDO
import io.qualedor.repo.data.getPaymentDetailsResponse
import io.qualedor.repo.data.getPaymentsAndOrdersDO
import io.qualedor.repo.data.getPaywallDetailsResponse
import io.qualedor.repo.data.getPaywallsResponse
import io.qualedor.repo.data.getPendingOrdersDO
import io.qualedor.repo.data.getProfileResponse
import io.qualedor.repo.data.getReferralsResponse
import io.qualedor.repo.data.getRewardsPaymentsAndOrdersDO
import io.qualedor.repo.data.getSparksTransactionsResponse
import io.qualedor.repo.data.getTasksResponse
import io.qualedor.repo.data.getVerificationLinkUrlResponse
import io.qualedor.repo.data.giftcards.GenerateCheckoutTokenDO
import io.qualedor.repo.data.giftcards.GenerateCheckoutTokenResponse
import io.qualedor.repo.data.giftcards.GiftCardDetailResponse
import io.qualedor.repo.data.giftcards.GiftCardResponse
import io.qualedor.repo.data.giftcards.PurchaseGiftCardResponse
import io.qualedor.repo.data.giftcards.PurchaseGiftCardWithLightningDO
import io.qualedor.repo.data.giftcards.ShareGiftCardResponse
import io.qualedor.repo.data.giftcards.UserGiftCardsResponse
import io.qualedor.repo.data.kyc.CheckEligibilityResponse
import io.qualedor.repo.data.kyc.GetIpAddressResponse
import io.qualedor.repo.data.kyc.IdentityDO
import io.qualedor.repo.data.kyc.IdentityResponse
import io.qualedor.repo.data.kyc.PhoneVerifyStatusResponse
import io.qualedor.repo.data.kyc.RedirectUrlDO
import io.qualedor.repo.data.kyc.RedirectUrlResponse
import io.qualedor.repo.data.kyc.ResendLinkResponse
import io.qualedor.repo.data.kyc.SendSMSLinkDO
import io.qualedor.repo.data.kyc.SendSMSLinkResponse
import io.qualedor.repo.data.kyc.identityVerifyDO
import io.qualedor.repo.data.kyc.identityVerifyResponse
import io.qualedor.repo.data.paywithmoon.CheckCardPaidDO
import io.qualedor.repo.data.paywithmoon.CombineCardsDO
import io.qualedor.repo.data.paywithmoon.CombineCardsResponse
import io.qualedor.repo.data.paywithmoon.CreateCardDepositAddressDO
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCardPollDepositAddressResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCardTransactionsResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCreateCardDepositAddressResponse
import io.qualedor.repo.data.plaid.getBankAccountsResponse
import io.qualedor.repo.data.searchUserDO
import io.qualedor.repo.data.sendEmailDO
import io.qualedor.repo.data.sparkcash.getSparkCashTransactionsResponse
import io.qualedor.repo.data.updatePaywallDO
import io.qualedor.repo.data.verifyEmailDO

import java.util.ArrayList

/**
 * Holds nothing but serverApi, and each method returns the Observable it gets from serverApi
 * without mapping it, so the type a subscriber sees is exactly the one ServerApi declares for that
 * call. For token "abc" the value sent is "Bearer abc".
 */
class ServerRepository(private val serverApi: ServerApi) {

    /**
     * Takes no token and forwards the sign-in object as is; the SignInResponse reaches the
     * subscriber without any change here.
     */
    fun signIn(signIn: SignInDO): Observable<SignInResponse> {
        return serverApi.signIn(signIn)
    }

    /**
     * Each token gets its own "Bearer " prefix, so for access token "a1" and refresh token "r9"
     * ServerApi receives "Bearer a1" then "Bearer r9". Both are Strings, so swapping the arguments
     * compiles but sends each value in the other's place.
     */
    fun verify(token: String, refreshToken: String): Observable<MessageResponse> {
        return serverApi.verify(
            "Bearer $token",
            "Bearer $refreshToken"
        )
    }

    /**
     * Same two-value shape as verify, but the result is a RefreshResponse. Callers must pass raw
     * tokens: a token that already starts with "Bearer " would go out as "Bearer Bearer ...".
     */
    fun refresh(token: String, refreshToken: String): Observable<RefreshResponse> {
        return serverApi.refresh(
            "Bearer $token",
            "Bearer $refreshToken"
        )
    }


    //Spark Wallet
    fun createWallet(token: String): Observable<CreateWalletResponse> {
        // Carries no request object; the prefixed token is the only value passed to ServerApi.
        return serverApi.createWallet(
            "Bearer $token"
        )
    }

    /**
     * Nothing is cached here, so every call to getBalance asks serverApi again and any fresh value
     * comes from there.
     */
    fun getBalance(token: String): Observable<GetBalanceResponse> {
        return serverApi.getBalance(
            "Bearer $token"
        )
    }

    fun verifyPhone(token: String): Observable<MessageResponse> {
        return serverApi.verifyPhone(
            "Bearer $token"
        )
    }

    /**
     * Token-only call like getBalance; the response object is passed on without being read or
     * checked.
     */
    fun getBtcDepositAddress(token: String): Observable<BtcAddressResponse> {
        return serverApi.getBtcDepositAddress(
            "Bearer $token"
        )
    }

    /**
     * The result is a mutable java.util.ArrayList of PaymentItem, passed on without copying, so a
     * subscriber that edits the list edits the same object ServerApi emitted.
     */
    fun getPayments(token: String): Observable<ArrayList<PaymentItem>> {
        return serverApi.getPayments(
            "Bearer $token"
        )
    }

    /**
     * ServerApi takes the authorization value first and the request object second; every method in
     * this class that sends a token and an object keeps that order.
     */
    fun createInvoice(token: String, invoice: CreateInvoiceDO): Observable<CreateInvoiceResponse> {
        return serverApi.createInvoice(
            "Bearer $token",
            invoice
        )
    }

    /**
     * The price lookup needs a token just like the account calls, so it can only be made once an
     * access token is available.
     */
    fun getBtcCurrentPrice(token: String): Observable<BtcCurrentPriceResponse> {
        return serverApi.getBtcCurrentPrice(
            "Bearer $token"
        )
    }

    /**
     * The getPaymentDetailsDO is forwarded untouched after the prefixed token; no field of it is
     * read or checked here.
     */
    fun getPaymentDetails(
        token: String,
        details: getPaymentDetailsDO
    ): Observable<getPaymentDetailsResponse> {
        return serverApi.getPaymentDetails(
            "Bearer $token",
            details
        )
    }

    /**
     * Same header-then-object shape as getPaymentDetails, with its own request and response types.
     */
    fun getLnUrlDetails(
        token: String,
        details: getLnUrlDetailsDO
    ): Observable<getLnUrlDetailsResponse> {
        return serverApi.getLnUrlDetails(
            "Bearer $token",
            details
        )
    }

    /**
     * id is passed as a plain String next to the header and is not checked for blank or malformed
     * values here, so any validation happens in ServerApi or beyond it.
     */
    fun getPaymentInfo(token: String, id: String): Observable<PaymentInfoResponse> {
        return serverApi.getPaymentInfo(
            "Bearer $token",
            id
        )
    }

    /**
     * Forwards the PayDO unchanged and adds no retry: if the request fails, the Observable ends
     * with that error and the caller decides whether to send the payment again.
     */
    fun pay(token: String, pay: PayDO): Observable<PayResponse> {
        return serverApi.pay(
            "Bearer $token",
            pay
        )
    }

    /**
     * Header first, then the LnUrlPayDO; the LnUrlPayResponse is returned as ServerApi emits it.
     */
    fun lnUrlPay(token: String, lnPay: LnUrlPayDO): Observable<LnUrlPayResponse> {
        return serverApi.lnUrlPay(
            "Bearer $token",
            lnPay
        )
    }

    /**
     * Same shape as lnUrlPay, but with the withdraw request and response types.
     */
    fun lnUrlWithdraw(
        token: String,
        lnUrlWithDraw: LnUrlWithdrawDO
    ): Observable<LnUrlWithdrawResponse> {
        return serverApi.lnUrlWithdraw(
            "Bearer $token",
            lnUrlWithDraw
        )
    }

    /**
     * The result is a MessageResponse rather than a type of its own, the same type used by most of
     * the update and delete calls in this class.
     */
    fun cancelInvoice(token: String, cancelInvoiceDO: CancelInvoiceDO): Observable<MessageResponse> {
        return serverApi.cancelInvoice(
            "Bearer $token",
            cancelInvoiceDO
        )
    }

    /**
     * Token-only read; the profile object reaches the subscriber without any change here.
     */
    fun getUserProfile(token: String): Observable<getProfileResponse> {
        return serverApi.getUserProfile(
            "Bearer $token"
        )
    }

    /**
     * The username change travels entirely inside the UpdateUsernameDO; only the prefixed token is
     * added here.
     */
    fun updateUsername(
        token: String,
        updateUsernameDO: UpdateUsernameDO
    ): Observable<MessageResponse> {
        return serverApi.updateUsername(
            "Bearer $token",
            updateUsernameDO
        )
    }

    /**
     * Takes no amount or address, only the token, so whatever the estimate depends on is decided
     * behind serverApi.
     */
    fun getFeeEstimate(token: String): Observable<FeeEstimateResponse> {
        return serverApi.getFeeEstimate(
            "Bearer $token"
        )
    }

    /**
     * Validation of the address is left to the remote call; this method only adds the prefixed
     * token in front of the request object.
     */
    fun validateBtcAddress(
        token: String,
        validateBTCAddressDO: ValidateBTCAddressDO
    ): Observable<ValidateBTCAddressResponse> {
        return serverApi.validateBtcAddress(
            "Bearer $token",
            validateBTCAddressDO
        )
    }

    /**
     * The search criteria are carried in the searchUserDO object, forwarded after the header.
     */
    fun searchUser(
        token: String,
        searchUserDO: searchUserDO
    ): Observable<SearchUserResponse> {
        return serverApi.searchUser(
            "Bearer $token",
            searchUserDO
        )
    }


    //Spark Contests
    fun getContests(
        token: String
    ): Observable<ArrayList<ContestItem>> {
        // Returns a java.util.ArrayList of ContestItem, passed on without copying, just as
        // getPayments does.
        return serverApi.getContests(
            "Bearer $token"
        )
    }

    fun getContestDetails(
        token: String,
        contestId: String
    ): Observable<ContestItem> {
        // contestId goes through as given, and the result is a single ContestItem, the same
        // element type that getContests returns in its list.
        return serverApi.getContestDetails(
            "Bearer $token",
            contestId
        )
    }

    fun enrollContest(
        token: String,
        contestId: String,
        enrollContestDO: enrollContestDO
    ): Observable<MessageResponse> {
        // Forwarded in the order header, contestId, body; the id travels as its own argument and
        // is not read from the enrollContestDO.
        return serverApi.enrollContest(
            "Bearer $token",
            contestId,
            enrollContestDO
        )
    }

    //Spark Pay
    fun getPaywalls(
        token: String
    ): Observable<getPaywallsResponse> {
        // Token-only list call; the whole getPaywallsResponse is returned as one object rather
        // than as a list.
        return serverApi.getPaywalls(
            "Bearer $token"
        )
    }

    fun createPayWall(
        token: String,
        createPaywallDO: createPaywallDO
    ): Observable<createPaywallResponse> {
        // Header, then the createPaywallDO; the createPaywallResponse comes back as emitted.
        return serverApi.createPayWall(
            "Bearer $token",
            createPaywallDO
        )
    }

    fun getPayWallDetails(
        token: String,
        id: String
    ): Observable<getPaywallDetailsResponse> {
        // id is forwarded as a raw String; this is the same kind of id that updatePaywall and
        // deletePaywall take.
        return serverApi.getPayWallDetails(
            "Bearer $token",
            id
        )
    }

    fun updatePaywall(
        token: String,
        id: String,
        updatePaywallDO: updatePaywallDO
    ): Observable<MessageResponse> {
        // Order after the header is id, then updatePaywallDO; the id is a separate argument and is
        // not taken from the body.
        return serverApi.updatePaywall(
            "Bearer $token",
            id,
            updatePaywallDO
        )
    }

    fun deletePaywall(
        token: String,
        id: String
    ): Observable<MessageResponse> {
        // Sends only the header and the id and returns a MessageResponse; there is no body.
        return serverApi.deletePaywall(
            "Bearer $token",
            id
        )
    }

    fun getPayUrl(
        token: String,
        userId: String? = null
    ): Observable<getPayUrlResponse> {
        // userId defaults to null, so getPayUrl(token) forwards a null userId; how that null is
        // treated is up to ServerApi.
        return serverApi.getPayUrl(
            "Bearer $token",
            userId
        )
    }


    //Sparks Site
    fun generatePayLink(
        token: String,
        generatePayLinkDO: generatePayLinkDO
    ): Observable<generatePayLinkResponse> {
        // Header, then the generatePayLinkDO; no part of the link is built here.
        return serverApi.generatePayLink(
            "Bearer $token",
            generatePayLinkDO
        )
    }

    fun generateReferralLink(token: String): Observable<generateReferralLinkResponse> {
        // Token-only call with no body.
        return serverApi.generateReferralLink(
            "Bearer $token"
        )
    }

    fun generatePurchaseUrl(
        token: String,
        generatePurchaseUrlDO: generatePurchaseUrlDO
    ): Observable<generatePurchaseUrlResponse> {
        // Header, then the purchase request object; the URL comes back inside
        // generatePurchaseUrlResponse.
        return serverApi.generatePurchaseUrl(
            "Bearer $token",
            generatePurchaseUrlDO
        )
    }

    fun generateSellUrl(
        token: String,
        generateSellUrlDO: generateSellUrlDO
    ): Observable<generateSellUrlResponse> {
        // Mirrors generatePurchaseUrl for selling, with its own request and response types.
        return serverApi.generateSellUrl(
            "Bearer $token",
            generateSellUrlDO
        )
    }

    fun sendEmail(
        token: String,
        sendEmailDO: sendEmailDO
    ): Observable<MessageResponse> {
        // The message contents live in sendEmailDO; the result is a plain MessageResponse.
        return serverApi.sendEmail(
            "Bearer $token",
            sendEmailDO
        )
    }

    fun checkEmail(
        verifyEmailDO: verifyEmailDO
    ): Observable<VerifyEmailResponse> {
        // Besides signIn, the only method here that sends no authorization value; the
        // verifyEmailDO is the whole request.
        return serverApi.checkEmail(
            verifyEmailDO
        )
    }

    fun getSparksTransactions(
        token: String
    ): Observable<getSparksTransactionsResponse> {
        // Token-only read of the transaction history, returned as one response object.
        return serverApi.getSparksTransactions(
            "Bearer $token"
        )
    }

    //SparkCash Transactions
    fun getSparkCashTransactions(
        token: String
    ): Observable<getSparkCashTransactionsResponse> {
        // Same token-only shape as getSparksTransactions, but with a separate response type.
        return serverApi.getSparkCashTransactions(
            "Bearer $token"
        )
    }

    //Orders and Payments
    fun getRewardsPaymentsAndOrders(
        token: String,
        orderType: String,
        currency: String
    ): Observable<getRewardsPaymentsAndOrdersDO> {
        // Only the prefixed token and currency reach ServerApi, in that order.
        return serverApi.getRewardsPaymentsAndOrders(
            "Bearer $token",
            currency
        )
    }

    fun getPendingOrders(
        token: String
    ): Observable<getPendingOrdersDO> {
        // Token-only read; the result type is getPendingOrdersDO and is passed on as is.
        return serverApi.getPendingOrders(
            "Bearer $token"
        )
    }

    fun getDetailPaymentsAndOrders(
        token: String
    ): Observable<getPaymentsAndOrdersDO> {
        // Token-only read returning getPaymentsAndOrdersDO.
        return serverApi.getDetailPaymentsAndOrders(
            "Bearer $token"
        )
    }

    fun addWallet(token: String): Observable<AddWalletResponse> {
        // Takes no request object, so nothing about the wallet being added is chosen here; only
        // the token is sent.
        return serverApi.addWallet(
            "Bearer $token"
        )
    }

    fun refreshWallet(token: String): Observable<MessageResponse> {
        // Returns a MessageResponse; the updated wallet data must be read afterwards with a
        // separate call.
        return serverApi.refreshWallet(
            "Bearer $token"
        )
    }

    fun createOrderUrl(
        token: String
    ): Observable<CreateOrderUrlResponse> {
        // Token-only call; the order URL comes back inside CreateOrderUrlResponse.
        return serverApi.createOrderUrl(
            "Bearer $token"
        )
    }

    fun getTasks(token: String): Observable<getTasksResponse> {
        // Token-only read of tasks.
        return serverApi.getTasks(
            "Bearer $token"
        )
    }

    fun updateTask(token: String, updateTaskDO: UpdateTaskDO): Observable<MessageResponse> {
        // Which task changes, and how, is carried entirely in UpdateTaskDO.
        return serverApi.updateTask(
            "Bearer $token",
            updateTaskDO
        )
    }

    fun getInterestRates(token: String): Observable<GetIntersetRatesResponse> {
        // Token-only read; the response type name is kept exactly as ServerApi declares it.
        return serverApi.getInterestRates(
            "Bearer $token"
        )
    }

    fun getRewardsWalletDetails(token: String): Observable<GetRewardsWalletDetailResponse> {
        // Token-only read of the rewards wallet, separate from createRewardsWallet, which takes
        // the same single argument.
        return serverApi.getRewardsWalletDetails(
            "Bearer $token"
        )
    }

    fun createRewardsWallet(token: String): Observable<CreateRewardsWalletResponse> {
        // Takes no body, so calling it depends only on the token; whether a wallet already exists
        // is not checked here.
        return serverApi.createRewardsWallet(
            "Bearer $token"
        )
    }

    fun getVerificationLinkUrl(token: String): Observable<getVerificationLinkUrlResponse> {
        // Token-only call; the link URL comes back inside the response object.
        return serverApi.getVerificationLinkUrl(
            "Bearer $token"
        )
    }

    fun createWyreAccount(
        token: String,
        createWyreAccountDO: CreateWyreAccountDO
    ): Observable<MessageResponse> {
        // Header, then the account-creation object; the result is a MessageResponse.
        return serverApi.createWyreAccount(
            "Bearer $token",
            createWyreAccountDO
        )
    }

    fun getKycAccountStatus(token: String): Observable<getKycStatusResponse> {
        // Token-only status read, with no parameters to pick an account.
        return serverApi.getKycAccountStatus(
            "Bearer $token"
        )
    }

    fun createTransfer(
        token: String,
        createTransferDO: CreateTransferDO
    ): Observable<CreateTransferResponse> {
        // createTransfer and confirmTransfer are not linked in this class, so any value from the
        // CreateTransferResponse that the confirmation needs must be copied into the
        // ConfirmTransferDO by the caller.
        return serverApi.createTransfer(
            "Bearer $token",
            createTransferDO
        )
    }

    fun getReferrals(token: String): Observable<getReferralsResponse> {
        // Token-only read of referrals.
        return serverApi.getReferrals(
            "Bearer $token"
        )
    }

    fun getBankAccounts(token: String): Observable<getBankAccountsResponse> {
        // Token-only read of bank accounts, returned as one response object.
        return serverApi.getBankAccounts(
            "Bearer $token"
        )
    }

    fun confirmTransfer(
        token: String,
        confirmTransferDO: ConfirmTransferDO
    ): Observable<MessageResponse> {
        // Sends the ConfirmTransferDO after the header and returns a MessageResponse; it should
        // follow a createTransfer call whose result supplied its values.
        return serverApi.confirmTransfer(
            "Bearer $token",
            confirmTransferDO
        )
    }

    //GiftCards
    fun getGiftCards(token: String): Observable<GiftCardResponse> {
        // Token-only read of the available gift cards.
        return serverApi.getGiftCards(
            "Bearer $token"
        )
    }

    fun getUserGiftCards(token: String, status: String): Observable<UserGiftCardsResponse> {
        // status is a free String forwarded as given; no set of allowed values is enforced here.
        return serverApi.getUserGiftCards(
            "Bearer $token",
           status
        )
    }

    fun getGiftCardDetail(token: String, merchantID: String): Observable<GiftCardDetailResponse> {
        // merchantID goes through unchanged as the second argument.
        return serverApi.getGiftCardDetail(
            "Bearer $token",
            merchantID
        )
    }

    fun generateCheckoutToken(
        token: String,
        generateCheckoutTokenDO: GenerateCheckoutTokenDO
    ): Observable<GenerateCheckoutTokenResponse> {
        // Header, then GenerateCheckoutTokenDO; the checkout token returned here is what
        // checkPaymentStatus later expects.
        return serverApi.generateCheckoutToken(
            "Bearer $token",
            generateCheckoutTokenDO
        )
    }

    fun purchaseGiftCard(
        token: String,
        purchaseGiftCardWithLightningDO: PurchaseGiftCardWithLightningDO
    ): Observable<PurchaseGiftCardResponse> {
        // Header, then the purchase object; the PurchaseGiftCardResponse is returned as emitted.
        return serverApi.purchaseGiftCard(
            "Bearer $token",
            purchaseGiftCardWithLightningDO
        )
    }

    fun shareGiftCard(token: String, giftCardId: String): Observable<ShareGiftCardResponse> {
        // giftCardId is forwarded after the header.
        return serverApi.shareGiftCard(
            "Bearer $token",
            giftCardId
        )
    }

    fun checkPaymentStatus(token: String, checkoutToken: String): Observable<GiftCardDetailResponse> {
        // The access token gets the prefix but checkoutToken is sent raw; swapping the two Strings
        // compiles but sends the checkout value as the authorization value.
        return serverApi.checkPaymentStatus(
            "Bearer $token",
            checkoutToken
        )
    }

    fun createCardDepositAddress(
        token: String,
        createCardDepositAddressDO: CreateCardDepositAddressDO
    ): Observable<getPaywithMoonCreateCardDepositAddressResponse> {
        // Header, then CreateCardDepositAddressDO; the deposit address response is passed on
        // unchanged.
        return serverApi.createCardDepositAddress(
            "Bearer $token",
            createCardDepositAddressDO
        )
    }

    fun checkCardPaid(
        token: String,
        checkCardPaidDO: CheckCardPaidDO
    ): Observable<getPaywithMoonCardPollDepositAddressResponse> {
        // Each call makes one check; repeated checking, if wanted, must come from the caller, for
        // example by calling it again on a timer.
        return serverApi.checkCardPaid(
            "Bearer $token",
            checkCardPaidDO
        )
    }

    fun renewCard(
        token: String,
        cardId: String
    ): Observable<PaywithMoonCard> {
        // cardId goes through unchanged, and the result has the same card type as getCardDetails
        // and as the elements of getAllCards.
        return serverApi.renewCard(
            "Bearer $token",
            cardId
        )
    }

    fun getAllCards(
        token: String
    ): Observable<ArrayList<PaywithMoonCard>> {
        // Returns a java.util.ArrayList of cards, passed on without copying.
        return serverApi.getAllCards(
            "Bearer $token"
        )
    }

    fun getCardTransactions(
        token: String,
        cardId: String
    ): Observable<getPaywithMoonCardTransactionsResponse> {
        // cardId is forwarded after the header; the transactions come back inside one response
        // object.
        return serverApi.getCardTransactions(
            "Bearer $token",
            cardId
        )
    }

    fun getCardDetails(
        token: String,
        cardId: String
    ): Observable<PaywithMoonCard> {
        // Same arguments as renewCard but only reads the card.
        return serverApi.getCardDetails(
            "Bearer $token",
            cardId
        )
    }

    fun combineCards(
        token: String,
        combineCardsDO: CombineCardsDO
    ): Observable<CombineCardsResponse> {
        // Which cards are combined is carried entirely in CombineCardsDO.
        return serverApi.combineCards(
            "Bearer $token",
            combineCardsDO
        )
    }

    //KYC
    fun sendSMSLink(
        token: String,
        sendSMSLinkDO: SendSMSLinkDO
    ): Observable<SendSMSLinkResponse> {
        // sendSMSLink and sendRegistrationSMSLink take the same SendSMSLinkDO type but call
        // different ServerApi methods, so picking the wrong one sends the same data to the other
        // call.
        return serverApi.sendSMSLink(
            "Bearer $token",
            sendSMSLinkDO
        )
    }

    fun sendRegistrationSMSLink(
        token: String,
        sendSMSLinkDO: SendSMSLinkDO
    ): Observable<SendSMSLinkResponse> {
        // Registration counterpart of sendSMSLink; reSendRegistrationSMSLink is its token-only
        // resend.
        return serverApi.sendRegistrationSMSLink(
            "Bearer $token",
            sendSMSLinkDO
        )
    }

    fun phoneVerifyStatus(
        token: String
    ): Observable<PhoneVerifyStatusResponse> {
        // Token-only status read.
        return serverApi.phoneVerifyStatus(
            "Bearer $token"
        )
    }

    fun checkEligibility(
        token: String
    ): Observable<CheckEligibilityResponse> {
        // Token-only call; the eligibility result is returned as emitted.
        return serverApi.checkEligibility(
            "Bearer $token"
        )
    }

    fun identityVerify(
        token: String,
        identityVerifyDO: identityVerifyDO
    ): Observable<identityVerifyResponse> {
        // Header, then identityVerifyDO.
        return serverApi.identityVerify(
            "Bearer $token",
            identityVerifyDO
        )
    }

    fun reSendSMSLink(
        token: String
    ): Observable<ResendLinkResponse> {
        // Takes no body, so the resend relies only on the token and on whatever an earlier
        // sendSMSLink call set up.
        return serverApi.reSendSMSLink(
            "Bearer $token"
        )
    }

    fun reSendRegistrationSMSLink(
        token: String
    ): Observable<ResendLinkResponse> {
        // Token-only resend matching sendRegistrationSMSLink.
        return serverApi.reSendRegistrationSMSLink(
            "Bearer $token"
        )
    }

    fun getRedirectUrl(
        token: String,
        redirectUrlDO: RedirectUrlDO
    ): Observable<RedirectUrlResponse> {
        // Header, then RedirectUrlDO; the URL comes back inside RedirectUrlResponse.
        return serverApi.getRedirectUrl(
            "Bearer $token",
            redirectUrlDO
        )
    }

    fun identity(
        token: String,
        identityDO: IdentityDO
    ): Observable<IdentityResponse> {
        // Header, then IdentityDO; the IdentityResponse is returned as emitted.
        return serverApi.identity(
            "Bearer $token",
            identityDO
        )
    }

    fun getIPAddress(
        token: String
    ): Observable<GetIpAddressResponse> {
        return serverApi.getIPAddress(
            token
        )
    }

    fun updateGiftCardStatus(
        token: String,
        status: String,
        giftCardId: String
    ): Observable<MessageResponse> {
        // Order after the header is status, then giftCardId; both are Strings, so swapping them
        // compiles but sends each value in the other's place.
        return serverApi.updateGiftCardStatus(
            "Bearer $token",
            status,
            giftCardId
        )
    }

}
