package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): the
 * application's consent information and form manager, made once and shared.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;

    public final Context context;
    public final Executor executor = new ConsentExecutor();
    public final LazyValue<ConsentInfo> consentInfoProvider = new LazyValue<>(() -> new ConsentInfo(this));
    public final LazyValue<ConsentFormManager> formManagerProvider = new LazyValue<>(() -> new ConsentFormManager(executor));

    private ConsentComponent(Context context) {
        this.context = context;
    }

    public static synchronized ConsentComponent from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
