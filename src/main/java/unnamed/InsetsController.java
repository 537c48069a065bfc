package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The bar appearance the screens set before their content: the light or dark icons of the status
 * and navigation bars. The screens pick a form by API level (ApiInsetsController30,
 * ApiInsetsController, InsetsHelperLegacy); every form hands over to androidx's
 * WindowInsetsControllerCompat.
 */
public abstract class InsetsController {
    public abstract WindowInsetsControllerCompat compat();

    public void setLightStatusBars(boolean light) {
        compat().setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        compat().setAppearanceLightNavigationBars(light);
    }

    public boolean isLightStatusBars() {
        return compat().isAppearanceLightStatusBars();
    }
}
