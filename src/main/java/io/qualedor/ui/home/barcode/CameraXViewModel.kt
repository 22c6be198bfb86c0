/*
 * Fetches the process camera provider once and publishes it to its observers through a LiveData.
 */
package io.qualedor.ui.home.barcode

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutionException
import timber.log.Timber

/**
 * Hands the process-wide camera provider to the scanning screens once CameraX has it ready.
 */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Because of lazy, the provider is requested on first access, and that same LiveData is
     * returned afterwards; observers see no value until the future completes, and none at all if
     * it fails.
     */
    val processCameraProvider: LiveData<ProcessCameraProvider> by lazy {
        MutableLiveData<ProcessCameraProvider>().also { liveData ->
            val providerFuture = ProcessCameraProvider.getInstance(application)
            // The listener runs on the main executor, so setting value, which must be done on the
            // main thread, is allowed here.
            providerFuture.addListener({
                try {
                    liveData.value = providerFuture.get()
                } catch (e: ExecutionException) {
                    // A failed or interrupted fetch is only logged, and the LiveData stays empty.
                    Timber.e(e, "Unhandled exception")
                } catch (e: InterruptedException) {
                    Timber.e(e, "Unhandled exception")
                }
            }, ContextCompat.getMainExecutor(application))
        }
    }
}
