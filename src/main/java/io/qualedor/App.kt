package io.qualedor

import android.app.Application
import io.qualedor.di.NetworkModule
import io.qualedor.di.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * [App] is an Application class to initialize our Koin Modules and give our code Context.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()

        // Koin must be started before any activity or view model asks for an injected dependency,
        // so it runs once here after super.onCreate().
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@App)
            modules(listOf(ViewModelModule.module, NetworkModule.module))
        }
    }
}
