/*
 * Runs through androidx.startup as an Initializer: create forwards the context to initialize,
 * which hands it to AdmobManager.initialize, and the empty dependency list means nothing has to
 * start first.
 */
package com.fenvaro.promotion.ads.admob

import android.content.Context
import unnamed.AdmobManager
import androidx.startup.Initializer

/**
 * @Desc: Admob初始化
 */
class AdmobInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

    fun initialize(context: Context) {
        AdmobManager.initialize(context)
    }
}
