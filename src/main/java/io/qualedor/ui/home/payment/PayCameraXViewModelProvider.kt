package io.qualedor.ui.home.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import io.qualedor.ui.home.barcode.CameraXViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves CameraXViewModel from Koin for the given owner, qualifier and parameters.
 */
class PayCameraXViewModelProvider (
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke() = owner.getViewModel(qualifier = qualifier, clazz = CameraXViewModel::class, parameters = parameters)
}
