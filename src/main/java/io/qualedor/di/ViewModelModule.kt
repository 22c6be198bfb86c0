/*
 * Registers the app's view models with Koin so screens can request them by type; each factory
 * hands over the Android Application and, for all but the camera model, one dependency resolved
 * with get().
 */
package io.qualedor.di

import io.qualedor.models.AccountViewModel
import io.qualedor.models.BusinessViewModel
import io.qualedor.models.EarnViewModel
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.ui.home.barcode.CameraXViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    // Builds a fresh module on every access
    val module: Module
        get() = module {
            // get() resolves by the constructor's parameter type, so another loaded module must
            // provide it or lookup fails when this view model is requested.
            viewModel { AccountViewModel(androidApplication(), get()) }
            viewModel { WalletViewModel(androidApplication(), get()) }
            viewModel { EarnViewModel(androidApplication(), get()) }
            viewModel { BusinessViewModel(androidApplication(), get()) }
            viewModel { CameraXViewModel(androidApplication()) }
            viewModel { GiftCardViewModel(androidApplication(), get()) }
            viewModel { PayWithMoonViewModel(androidApplication(), get()) }
            viewModel { KYCViewModel(androidApplication(), get()) }
        }
}
