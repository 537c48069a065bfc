/*
 * Shows the purchase prompt screen. Before super.onCreate it applies the theme and sets both
 * system bars to non-light appearance, using a controller chosen by API level. On API 29 and later
 * it also turns off system contrast scrims. It then inflates the binding, gives the two buttons
 * inset margin listeners, fills in the price, and attaches click listeners, with 0 marking the
 * main button and 1 the close button.
 */
package com.fenvaro.equalizer10

import android.os.Build
import android.os.Bundle
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import com.fenvaro.equalizer10.databinding.ActivityProPromptBinding
import unnamed.ApiInsetsController
import unnamed.ApiInsetsController30
import unnamed.BaseActivity
import unnamed.EdgeToEdgeUtils
import unnamed.InsetMarginListener
import unnamed.InsetsController
import unnamed.InsetsHelperLegacy
import unnamed.PromptClickListener
import unnamed.ThemeHelper
import unnamed.initializeCoroutineUtils

class ProPromptActivity : BaseActivity() {

    lateinit var binding: ActivityProPromptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeCoroutineUtils(this)

        ThemeHelper.applyTheme(this)

        val statusWindow = window
        val statusDecorView = window.decorView
        val statusViewInsets = SoftwareKeyboardControllerCompat(statusDecorView)
        val sdkInt = Build.VERSION.SDK_INT
        val statusController: InsetsController
        // API 30 and later uses the platform insets controller. API 26–29 uses
        // ApiInsetsController, and anything lower uses InsetsHelperLegacy. For example, API 28
        // gets ApiInsetsController.
        if (sdkInt >= 30) {
            val controller30 = ApiInsetsController30(statusWindow.insetsController, statusViewInsets)
            statusController = controller30
            controller30.window = statusWindow
        } else {
            statusController = if (sdkInt >= 26) ApiInsetsController(statusWindow, statusViewInsets)
            else InsetsHelperLegacy(statusWindow, statusViewInsets)
        }
        statusController.setLightStatusBars(false)

        val navigationWindow = window
        val navigationDecorView = window.decorView
        val navigationViewInsets = SoftwareKeyboardControllerCompat(navigationDecorView)
        val sdkInt1 = Build.VERSION.SDK_INT
        val navigationController: InsetsController
        // Same API-level choice as for the status bar, applied here to the navigation bar.
        if (sdkInt1 >= 30) {
            val controller30 = ApiInsetsController30(navigationWindow.insetsController, navigationViewInsets)
            navigationController = controller30
            controller30.window = navigationWindow
        } else {
            navigationController = if (sdkInt1 >= 26) ApiInsetsController(navigationWindow, navigationViewInsets)
            else InsetsHelperLegacy(navigationWindow, navigationViewInsets)
        }
        navigationController.setLightNavigationBars(false)

        // The contrast-enforcement window settings exist only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeUtils.disableStatusBarContrast(window)
            EdgeToEdgeUtils.disableNavigationBarContrast(window)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityProPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Index 0 and index 1 tell the listener which button's margins to adjust from the window
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.btn, InsetMarginListener(this, 0))

        ViewCompat.setOnApplyWindowInsetsListener(binding.btnClose, InsetMarginListener(this, 1))

        // Formats the fixed amount 2.99 into the permanent_purchase_price string resource.
        binding.tvPrice.text = resources.getString(R.string.permanent_purchase_price,2.99)

        binding.btn.setOnClickListener(PromptClickListener(this, 0))

        binding.btnClose.setOnClickListener(PromptClickListener(this, 1))
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
