package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ThemeSelectFragment extends Fragment {

    public Context context;
    public int themeNumber;
    public int previewHeight;
    public int previewWidth;
    public ImageView previewImage;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.context;
        Intrinsics.g(context, "context");
        int screenWidth;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                screenWidth = 0;
            } else {
                WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                Intrinsics.f(currentWindowMetrics, "getCurrentWindowMetrics(...)");
                Rect bounds = currentWindowMetrics.getBounds();
                Intrinsics.f(bounds, "getBounds(...)");
                screenWidth = bounds.right;
            }
        } else {
            screenWidth = 0;
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    screenWidth = point.x;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                screenWidth = 0;
            }
        }

        previewWidth = (int) (screenWidth * 0.554f * 1.2f);

        Context context2 = this.context;
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowManager windowManager = (WindowManager) (context2 == null ? null : context2.getSystemService(Context.WINDOW_SERVICE));
            if (windowManager == null) {
                screenHeight = 0;
            } else {
                WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                Intrinsics.f(currentWindowMetrics, "getCurrentWindowMetrics(...)");
                Rect bounds = currentWindowMetrics.getBounds();
                Intrinsics.f(bounds, "getBounds(...)");
                screenHeight = bounds.bottom;
            }
        } else {
            try {
                WindowManager windowManager = (WindowManager) (context2 == null ? null : context2.getSystemService(Context.WINDOW_SERVICE));
                if (windowManager != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    screenHeight = point.y;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        previewHeight = (int) (screenHeight * 0.57357f * 1.2f);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(LayoutRes.fragment_theme_select, container, false);
        int ftsPreviewIv = ViewIds.ftsPreviewIv;
        ImageView imageView = (ImageView) ViewFinder.findView(ftsPreviewIv, inflatedView);
        if (imageView == null) {
            String resourceName = inflatedView.getResources().getResourceName(ftsPreviewIv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) inflatedView;
        previewImage = imageView;
        if (getArguments() != null) {
            themeNumber = getArguments().getInt("theme_select_number");
            Context context = this.context;
            Checks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            ImageRequestManager requestManager = com.bumptech.glide.a.b(context).f.f(context);
            Integer preview = Themes.PREVIEWS[themeNumber];
            ImageRequestBuilder builder = new ImageRequestBuilder(requestManager.imageLoader, requestManager, Drawable.class, requestManager.context);
            ImageRequestBuilder loadBuilder = builder.load(preview);
            Context builderContext = builder.context;
            String packageName = builderContext.getPackageName();
            ConcurrentHashMap cache = VersionSignatures.CACHE;
            // Signature built from the app version code (cached per package) and the night-mode bits
            CacheKey key = (CacheKey) cache.get(packageName);
            if (key == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                    packageInfo = null;
                }
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                key = new StringKey(version);
                CacheKey existing = (CacheKey) cache.putIfAbsent(packageName, key);
                if (existing != null) {
                    key = existing;
                }
            }
            int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
            ResourceSignature signature = new ResourceSignature(nightMode, key);
            ((ImageRequestBuilder) loadBuilder.apply((ImageOptions) new ImageOptions().signature(signature)).resize(previewWidth, previewHeight)).into(previewImage);
        }
        return root;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }
}
