package io.qualedor.common

import androidx.lifecycle.ViewModel

/**
 * [BaseViewModel] to be used as the base for the app's [androidx.lifecycle.ViewModel]s.
 */
open class BaseViewModel : ViewModel()
