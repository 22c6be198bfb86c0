package io.qualedor.di

import io.qualedor.repo.ServerApi
import io.qualedor.repo.ServerRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin registrations for the backend: the Retrofit ServerApi and the ServerRepository that every
 * view model takes.
 */
object NetworkModule {
    /** The backend's address: the system property qualedor.api.url where a run sets one. */
    val baseUrl: String
        get() = System.getProperty("qualedor.api.url") ?: "https://api.wallet-backend.example/"

    val module: Module
        get() = module {
            // single builds one client per Koin container. baseUrl is read once, when ServerApi is
            // first resolved, so a property set later is ignored. Retrofit rejects a base URL that
            // does not end in '/'.
            single<ServerApi> {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServerApi::class.java)
            }
            // get() resolves the ServerApi registered above, so every view model shares one
            // client.
            single { ServerRepository(get()) }
        }
}
