/*
 * Supplies the CameraXViewModel tied to the given store owner, built through a Koin factory that
 * resolves it from the global root scope with the given qualifier and parameters.
 */
package io.qualedor.ui.home.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.qualedor.ui.home.barcode.CameraXViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayCameraXViewModelProvider (
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke() = ViewModelProvider(owner, getViewModelFactory({ ViewModelOwner.from(owner) }, CameraXViewModel::class, qualifier, parameters, scope = GlobalContext.get().scopeRegistry.rootScope)).get(CameraXViewModel::class.java)
}
