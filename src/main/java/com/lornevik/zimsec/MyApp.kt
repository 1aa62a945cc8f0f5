/*
 * Builds the app-wide AppModule in onCreate and exposes it through a companion property.
 */
package com.lornevik.zimsec

import android.app.Application
import com.lornevik.zimsec.di.AppModule
import com.lornevik.zimsec.di.AppModuleImpl

class MyApp : Application() {
    companion object {
        /**
         * Reading this before Application.onCreate runs throws, because lateinit is still unset.
         */
        lateinit var appModule: AppModule
    }

    override fun onCreate() {
        super.onCreate()
        appModule = AppModuleImpl(this)
    }
}
