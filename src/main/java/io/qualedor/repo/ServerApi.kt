/*
 * Declares the client's HTTP surface as a Retrofit interface, one abstract method per endpoint,
 * for wallet, rewards, invoices and payments, Lightning URL flows, contests, profile, paywalls,
 * gift cards, KYC and phone verification, card services and session renewal. Retrofit builds the
 * implementation at runtime. Each call turns its annotated arguments into a request against the
 * configured base URL and returns an RxJava Observable that yields the converted response body.
 * Almost every method takes the caller's token as the Authorization header, so callers must hold a
 * current token before subscribing. Only checkEmail and signIn send no token.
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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path is relative and has no leading slash, so Retrofit appends it to the base URL's path
 * rather than replacing it. The Observable return types need an RxJava 2 call adapter registered
 * on the Retrofit builder, and the body types need a matching converter. With the RxJava 2
 * adapter, a non-2xx reply reaches onError as an HttpException instead of being emitted as a
 * value.
 */
interface ServerApi {
    /**
     * A null token is allowed by every String? header parameter. Retrofit then leaves the
     * Authorization header out rather than sending an empty one, and the server decides how to
     * treat the unauthenticated call.
     */
    @POST("api/v1/wallet/account")
    fun createWallet(@Header("Authorization") token: String?): Observable<CreateWalletResponse>

    /**
     * This call and refreshWallet send no body and carry only the token. Whatever identifies the
     * device wallet must come from the server's view of that token.
     */
    @POST("api/v1/phonewallet/android/addWallet")
    fun addWallet(@Header("Authorization") token: String?): Observable<AddWalletResponse>

    @POST("api/v1/phonewallet/android/refreshWallet")
    fun refreshWallet(@Header("Authorization") token: String?): Observable<MessageResponse>

    /**
     * Uses GET on the same path that confirmTransfer uses with POST. Only the HTTP method tells
     * the two requests apart.
     */
    @GET("api/v1/wallet/rewards/createWallet")
    fun createRewardsWallet(@Header("Authorization") token: String?): Observable<CreateRewardsWalletResponse>

    @GET("api/v1/wallet/balance")
    fun getBalance(@Header("Authorization") token: String?): Observable<GetBalanceResponse>

    @GET("api/v1/wallet/feeEstimate")
    fun getFeeEstimate(@Header("Authorization") token: String?): Observable<FeeEstimateResponse>

    @GET("api/v1/wallet/rewards/details")
    fun getRewardsWalletDetails(@Header("Authorization") token: String?): Observable<GetRewardsWalletDetailResponse>

    @GET("api/v1/wallet/rewards/interestRates")
    fun getInterestRates(@Header("Authorization") token: String?): Observable<GetIntersetRatesResponse>

    @GET("api/v1/wallet/btcDepositAddress")
    fun getBtcDepositAddress(@Header("Authorization") token: String?): Observable<BtcAddressResponse>

    /**
     * The CreateInvoiceDO is serialized by the configured converter as the JSON request body.
     * Because the parameter is non-null, Kotlin rejects a null argument before Retrofit runs.
     */
    @POST("api/v1/wallet/createInvoice")
    fun createInvoice(@Header("Authorization") token: String?,
                      @Body createInvoiceDO: CreateInvoiceDO): Observable<CreateInvoiceResponse>

    @POST("api/v1/wallet/cancelInvoice")
    fun cancelInvoice(@Header("Authorization") token: String?, @Body cancelInvoiceDO: CancelInvoiceDO): Observable<MessageResponse>

    @POST("api/v1/wallet/payment")
    fun pay(@Header("Authorization") token: String?, @Body payDO: PayDO): Observable<PayResponse>

    /**
     * The response is converted straight into an ArrayList, so the converter must be able to read
     * the whole body as a list of PaymentItem. An empty list is a valid result and is not an
     * error.
     */
    @GET("api/v1/wallet/payments")
    fun getPayments(@Header("Authorization") token: String?): Observable<ArrayList<PaymentItem>>

    /**
     * Sends the payment lookup as a POST body, not as a path or query value like getPaymentInfo
     * does. Use this form when the lookup needs more than a single id.
     */
    @POST("api/v1/wallet/getPaymentDetails")
    fun getPaymentDetails(@Header("Authorization") token: String?, @Body detailsDO: getPaymentDetailsDO): Observable<getPaymentDetailsResponse>

    @POST("api/v1/wallet/rewards/transfers")
    fun createTransfer(@Header("Authorization") token: String?,
                      @Body createTransferDO: CreateTransferDO): Observable<CreateTransferResponse>

    /**
     * Posts the transfer confirmation to the rewards createWallet path rather than to the
     * transfers path used by createTransfer. Callers therefore run createTransfer first and
     * confirm through this separate route.
     */
    @POST("api/v1/wallet/rewards/createWallet")
    fun confirmTransfer(@Header("Authorization") token: String?,
                        @Body confirmTransferDO: ConfirmTransferDO): Observable<MessageResponse>

    /**
     * Retrofit URL-encodes path values, so an id of "a/b" is sent as "a%2Fb" and stays one
     * segment. A null id makes Retrofit throw IllegalArgumentException when the request is built,
     * because path parameters must not be null.
     */
    @GET("api/v1/wallet/payment/{id}")
    fun getPaymentInfo(@Header("Authorization") token: String?, @Path("id") id: String?): Observable<PaymentInfoResponse>

    @GET("api/v1/wallet/paymentsAndPendingOrders?orderType=rewards")
    fun getRewardsPaymentsAndOrders(@Header("Authorization") token: String?, @Query("currency") currency: String): Observable<getRewardsPaymentsAndOrdersDO>

    /**
     * Same endpoint as the rewards, sparkcash and sparks variants, with no orderType filter. The
     * response type differs per variant, so each method only works with the body shape the server
     * returns for that filter.
     */
    @GET("api/v1/wallet/paymentsAndPendingOrders")
    fun getDetailPaymentsAndOrders(@Header("Authorization") token: String?): Observable<getPaymentsAndOrdersDO>

    @GET("api/v1/wallet/pendingOrders")
    fun getPendingOrders(@Header("Authorization") token: String?): Observable<getPendingOrdersDO>

    @GET("api/v1/wallet/paymentsAndPendingOrders?orderType=sparkcash")
    fun getSparkCashTransactions(@Header("Authorization") token: String?): Observable<getSparkCashTransactionsResponse>

    @GET("api/v1/wallet/paymentsAndPendingOrders?orderType=sparks")
    fun getSparksTransactions(@Header("Authorization") token: String?): Observable<getSparksTransactionsResponse>

    /**
     * Sent without an Authorization header, so email lookup can run before the user holds a token.
     */
    @POST("api/v1/user/verifyEmail")
    fun checkEmail(@Body verifyEmailDO: verifyEmailDO): Observable<VerifyEmailResponse>

    @POST("api/v1/signin")
    fun signIn(@Body signInPostDO: SignInDO?): Observable<SignInResponse>

    @GET("api/v1/wallet/btcCurrentPrice")
    fun getBtcCurrentPrice(@Header("Authorization") token: String?): Observable<BtcCurrentPriceResponse>

    @POST("api/v1/wallet/validateBtcAddress")
    fun validateBtcAddress(@Header("Authorization") token: String?, @Body validateBTCAddressDO: ValidateBTCAddressDO?): Observable<ValidateBTCAddressResponse>

    @POST("api/v1/wallet/generatePayLink")
    fun generatePayLink(@Header("Authorization") token: String?, @Body generatePayLinkDO: generatePayLinkDO?): Observable<generatePayLinkResponse>

    /**
     * User search goes through a POST body rather than query parameters, so the search terms do
     * not appear in the request URL.
     */
    @POST("api/v1/wallet/users/search")
    fun searchUser(@Header("Authorization") token: String?, @Body searchUserDO: searchUserDO?): Observable<SearchUserResponse>

    /**
     * This call and generateSellUrl both return a URL for the client to open rather than
     * completing a purchase or sale themselves. The parameter in generateSellUrl is named
     * generatePurchaseUrlDO but has type generateSellUrlDO. Retrofit serializes it by type, so the
     * name has no effect on the request.
     */
    @POST("api/v1/wallet/fund/generatePurchaseUrl")
    fun generatePurchaseUrl(@Header("Authorization") token: String?, @Body generatePurchaseUrlDO: generatePurchaseUrlDO?): Observable<generatePurchaseUrlResponse>

    @POST("api/v1/wallet/fund/generateSellUrl")
    fun generateSellUrl(@Header("Authorization") token: String?, @Body generatePurchaseUrlDO: generateSellUrlDO?): Observable<generateSellUrlResponse>

    /**
     * The LnUrlPayDO, LnUrlWithdrawDO and getLnUrlDetailsDO bodies are non-null Kotlin types, so
     * these three calls always send a body. Callers usually fetch details first to decide between
     * pay and withdraw.
     */
    @POST("api/v1/wallet/lnurl/pay")
    fun lnUrlPay(@Header("Authorization") token: String?, @Body payDO: LnUrlPayDO): Observable<LnUrlPayResponse>

    @POST("api/v1/wallet/lnurl/withdraw")
    fun lnUrlWithdraw(@Header("Authorization") token: String?, @Body payDO: LnUrlWithdrawDO): Observable<LnUrlWithdrawResponse>

    @POST("api/v1/wallet/lnurl/details")
    fun getLnUrlDetails(@Header("Authorization") token: String?, @Body detailsDO: getLnUrlDetailsDO): Observable<getLnUrlDetailsResponse>

    /**
     * Only this endpoint is under api/v2. Every other route in the interface uses api/v1 on the
     * same base URL.
     */
    @POST("api/v2/user/share/generateReferralLink")
    fun generateReferralLink(@Header("Authorization") token: String?): Observable<generateReferralLinkResponse>

    /**
     * Combines a path segment with a body. Both must be non-null at request time even though both
     * are declared nullable, or Retrofit throws while building the request.
     */
    @POST("api/v1/contest/{contestId}/enroll")
    fun enrollContest(@Header("Authorization") token: String?, @Path("contestId") contestId: String?, @Body enrollContestDO: enrollContestDO?): Observable<MessageResponse>

    /**
     * The trailing slash is part of the relative path, so the request goes to .../api/v1/contest/
     * exactly, not .../api/v1/contest.
     */
    @GET("api/v1/contest/")
    fun getContests(@Header("Authorization") token: String?): Observable<ArrayList<ContestItem>>

    @GET("api/v1/contest/{contestId}/details")
    fun getContestDetails(@Header("Authorization") token: String?, @Path("contestId") contestId: String?): Observable<ContestItem>

    @GET("api/v1/user/profile")
    fun getUserProfile(@Header("Authorization") token: String?): Observable<getProfileResponse>

    @PUT("api/v1/user/profile/username")
    fun updateUsername(@Header("Authorization") token: String?, @Body updateUsernameDO: UpdateUsernameDO?): Observable<MessageResponse>

    @POST("api/v1/user/support/sendEmail")
    fun sendEmail(@Header("Authorization") token: String?, @Body sendEmailDO: sendEmailDO?): Observable<MessageResponse>

    /**
     * Collection routes end in a slash. The create call and the list call share the same path and
     * differ only by method.
     */
    @POST("api/v1/paywall/")
    fun createPayWall(@Header("Authorization") token: String?, @Body createPayWallDO: createPaywallDO?): Observable<createPaywallResponse>

    @GET("api/v1/paywall/")
    fun getPaywalls(@Header("Authorization") token: String?): Observable<getPaywallsResponse>

    @GET("api/v1/paywall/{id}/details")
    fun getPayWallDetails(@Header("Authorization") token: String?, @Path("id") id: String?): Observable<getPaywallDetailsResponse>

    /**
     * GET, DELETE and PUT all target the same {id}/details path, and the HTTP method alone selects
     * read, delete or update. Only the PUT carries a body.
     */
    @DELETE("api/v1/paywall/{id}/details")
    fun deletePaywall(@Header("Authorization") token: String?, @Path("id") id: String?): Observable<MessageResponse>

    @PUT("api/v1/paywall/{id}/details")
    fun updatePaywall(@Header("Authorization") token: String?, @Path("id") id: String?, @Body updatePaywallDO: updatePaywallDO?): Observable<MessageResponse>

    /**
     * A checkout token is generated first. purchaseGiftCard then posts the Lightning checkout, and
     * checkPaymentStatus polls with the token.
     */
    @POST("api/v1/giftcards/checkout-token")
    fun generateCheckoutToken(@Header("Authorization") token: String?, @Body generateCheckoutTokenDO: GenerateCheckoutTokenDO?): Observable<GenerateCheckoutTokenResponse>

    @POST("api/v1/giftcards/checkout")
    fun purchaseGiftCard(@Header("Authorization") token: String?, @Body purchaseGiftCardWithLightningDO: PurchaseGiftCardWithLightningDO?): Observable<PurchaseGiftCardResponse>

    @GET("api/v1/giftcards/merchants?country=US")
    fun getGiftCards(@Header("Authorization") token: String?): Observable<GiftCardResponse>

    @GET("api/v1/giftcards/merchant/{merchantID}")
    fun getGiftCardDetail(@Header("Authorization") token: String?, @Path("merchantID") cardId: String?): Observable<GiftCardDetailResponse>

    /**
     * The status string becomes a raw path segment, so any value the server accepts selects which
     * of the user's cards are listed.
     */
    @GET("api/v1/giftcards/cards/{status}")
    fun getUserGiftCards(@Header("Authorization") token: String?, @Path("status") status: String?): Observable<UserGiftCardsResponse>

    /**
     * Two path parameters fill the template in order of their names, not their position. For
     * example, status "redeemed" and id "42" give .../cards/redeemed/gift-id/42.
     */
    @PUT("api/v1/giftcards/cards/{status}/gift-id/{giftCardID}")
    fun updateGiftCardStatus(@Header("Authorization") token: String?, @Path("status") status: String?, @Path("giftCardID") giftCardID: String?): Observable<MessageResponse>

    @POST("api/v1/giftcards/cards/{giftcardID}/share")
    fun shareGiftCard(@Header("Authorization") token: String?, @Path("giftcardID") giftcardID: String?): Observable<ShareGiftCardResponse>

    /**
     * Uses the same merchant/{...} path template and response type as getGiftCardDetail, with the
     * checkout token in place of a merchant id. The server only sees a value in that segment, not
     * which method built the request.
     */
    @GET("api/v1/giftcards/merchant/{checkoutToken}")
    fun checkPaymentStatus(@Header("Authorization") token: String?, @Path("checkoutToken") checkoutToken: String?): Observable<GiftCardDetailResponse>

    @POST("api/v1/gift/bitrefill/createOrderUrl")
    fun createOrderUrl(@Header("Authorization") token: String?): Observable<CreateOrderUrlResponse>

    @GET("api/v1/user/referrals")
    fun getReferrals(@Header("Authorization") token: String?): Observable<getReferralsResponse>

    @GET("api/v1/user/tasks")
    fun getTasks(@Header("Authorization") token: String?): Observable<getTasksResponse>

    @PUT("api/v1/user/tasks")
    fun updateTask(@Header("Authorization") token: String?, @Body updateTaskDO: UpdateTaskDO?): Observable<MessageResponse>

    @GET("api/v1/wallet/lnurl/getPayUrl")
    fun getPayUrl(@Header("Authorization") token: String?, @Query("userId") userId: String? = null): Observable<getPayUrlResponse>

    @GET("api/v1/plaid/accounts")
    fun getBankAccounts(@Header("Authorization") token: String?): Observable<getBankAccountsResponse>

    @GET("api/v1/user/accountStatus")
    fun getKycAccountStatus(@Header("Authorization") token: String?): Observable<getKycStatusResponse>

    /**
     * Creates the account on the server side, after which getKycAccountStatus reports progress and
     * getVerificationLinkUrl returns the link the user opens to continue.
     */
    @POST("api/v1/user/accountStatus/createAccount")
    fun createWyreAccount(@Header("Authorization") token: String?, @Body createWyreAccountDO: CreateWyreAccountDO?): Observable<MessageResponse>

    @GET("api/v1/user/accountStatus/verificationLinkUrl")
    fun getVerificationLinkUrl(@Header("Authorization") token: String?): Observable<getVerificationLinkUrlResponse>

    @GET("api/v1/get-ip-address")
    fun getIPAddress(@Header("Authorization") token: String?): Observable<GetIpAddressResponse>

    /**
     * identity submits the user's details, and identityVerify submits the verification step that
     * follows. Both bodies are non-null types.
     */
    @POST("api/v1/auth/identity")
    fun identity(@Header("Authorization") token: String?, @Body identityDO: IdentityDO): Observable<IdentityResponse>

    @POST("api/v1/auth/verify-identity")
    fun identityVerify(@Header("Authorization") token: String?, @Body identityVerifyDO: identityVerifyDO): Observable<identityVerifyResponse>

    @POST("api/v1/auth/eligibility")
    fun checkEligibility(@Header("Authorization") token: String?): Observable<CheckEligibilityResponse>

    /**
     * getCardDetails reads a card, and renewCard posts to the same card path plus /renew. Both are
     * decoded as a PaywithMoonCard, so a renewal returns the updated card in the same shape as a
     * read.
     */
    @GET("api/v1/paywithmoon/card/{cardId}")
    fun getCardDetails(@Header("Authorization") token: String?, @Path("cardId") cardId: String?): Observable<PaywithMoonCard>

    @POST("api/v1/paywithmoon/card/{cardId}/renew")
    fun renewCard(@Header("Authorization") token: String?, @Path("cardId") cardId: String?): Observable<PaywithMoonCard>

    @GET("api/v1/paywithmoon/cards")
    fun getAllCards(@Header("Authorization") token: String?): Observable<ArrayList<PaywithMoonCard>>

    /**
     * createCardDepositAddress obtains an address to fund a card. checkCardPaid then polls the
     * polldepositaddress endpoint with a CheckCardPaidDO. Repeated subscriptions are needed to
     * observe a payment arriving.
     */
    @POST("api/v1/paywithmoon/card/depositaddress")
    fun createCardDepositAddress(@Header("Authorization") token: String?, @Body createCardDepositAddressDO: CreateCardDepositAddressDO): Observable<getPaywithMoonCreateCardDepositAddressResponse>

    @POST("api/v1/paywithmoon/card/polldepositaddress")
    fun checkCardPaid(@Header("Authorization") token: String?, @Body checkCardPaidDO: CheckCardPaidDO): Observable<getPaywithMoonCardPollDepositAddressResponse>

    @GET("api/v1/paywithmoon/card/{cardId}/transactions")
    fun getCardTransactions(@Header("Authorization") token: String?, @Path("cardId") cardId: String?): Observable<getPaywithMoonCardTransactionsResponse>

    /**
     * The path segment is "combinew", and it must match the server route exactly, since Retrofit
     * sends the string as written.
     */
    @POST("api/v1/paywithmoon/cards/combinew")
    fun combineCards(@Header("Authorization") token: String?, @Body combineCardsDO: CombineCardsDO): Observable<CombineCardsResponse>

    /**
     * The registration routes sit under auth/registration/. The other SMS routes sit directly
     * under auth/. Sending a link and resending it use separate endpoints, and the resend calls
     * take no body.
     */
    @POST("api/v1/auth/registration/auth-url/resend")
    fun reSendRegistrationSMSLink(@Header("Authorization") token: String?): Observable<ResendLinkResponse>

    @POST("api/v1/auth/auth-url/resend")
    fun reSendSMSLink(@Header("Authorization") token: String?): Observable<ResendLinkResponse>

    @POST("api/v1/auth/auth-url")
    fun sendSMSLink(@Header("Authorization") token: String?, @Body sendSMSLinkDO: SendSMSLinkDO): Observable<SendSMSLinkResponse>

    @POST("api/v1/auth/registration/auth-url")
    fun sendRegistrationSMSLink(@Header("Authorization") token: String?, @Body sendSMSLinkDO: SendSMSLinkDO): Observable<SendSMSLinkResponse>

    /**
     * phoneVerifyStatus reads the current state, while verifyPhone posts with only the token. The
     * server must infer what to verify from the session, since no code or number is sent.
     */
    @GET("api/v1/auth/phone-verify-status")
    fun phoneVerifyStatus(@Header("Authorization") token: String?): Observable<PhoneVerifyStatusResponse>

    @POST("api/v1/auth/verifyPhone")
    fun verifyPhone(@Header("Authorization") token: String?): Observable<MessageResponse>

    /**
     * Posts a RedirectUrlDO and returns a RedirectUrlResponse for the client to continue
     * authentication through a redirect rather than an SMS link.
     */
    @POST("api/v1/auth/auth-by-redirect")
    fun getRedirectUrl(@Header("Authorization") token: String?, @Body redirectUrlDO: RedirectUrlDO): Observable<RedirectUrlResponse>

    //refreshSessionApi
    @POST("api/v1/verify")
    fun verify(@Header("Authorization") token: String?, @Header("X-Authorization") refreshToken: String?): Observable<MessageResponse>

    /**
     * Carries the access token in Authorization and the refresh token in X-Authorization, the same
     * pair verify sends. Only this call returns a RefreshResponse, so new credentials come from
     * here. If either token is null, Retrofit omits that header.
     */
    @POST("api/v1/session/refresh")
    fun refresh(@Header("Authorization") token: String?, @Header("X-Authorization") refreshToken: String?): Observable<RefreshResponse>
}
