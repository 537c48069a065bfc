/*
 * Many small, unrelated roles share one class. A constructor fixes kind and target, and each
 * role's methods cast target to their own type, so calling a method meant for a different role
 * throws ClassCastException. Roles that keep state keep it in target: for example, the Stack that
 * pushFragment builds ropes on, the EntryMap that putAll fills, the HashMap that copyBundleValues
 * writes to, or the settings File that readCachedSettings reads. The remaining roles forward
 * events or results to the object held in target and return. Instances share nothing except the
 * static instance field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

/**
 * The library roles that R8 merged into DelegatingAdapter (protobuf, Guava, androidx.work Data,
 * Crashlytics, Tink, kotlin-reflect, Pangle, FragmentManager results...), with app roles whose
 * classes are written elsewhere. Kept out of the build: see README.
 */
// Combined class; the kind field tells which role an instance plays.
public class DelegatingAdapterFragments implements FontCallback, ValueReceiver, AdapterCallback,
        ViewCommand, CipherProvider, CopyBuilder, ActivityResultHandler, PAGAppOpenAdInteractionListener, SettingsContinuation, AdScreenCallback, HandlerCallback, TimerCallback,
        ConnectionFailedListener, MessageFactoryProvider, ViewSizeProvider {

    // Role of this instance, set by the constructor.
    final int kind;

    // Object the role works on; each method casts it to the type its role expects.
    final Object target;

    /**
     * Role 14: target wraps the given context in a ContextHelper.
     */
    public DelegatingAdapterFragments(Context context) {
        super();
        this.kind = 14;
        this.target = new ContextHelper(context);
    }

    // Inserts a piece into the stack, first merging the smaller ropes on top of it.
    public void pushFragment(ByteSequence fragment) {
        // A balanced piece is placed on the stack whole, and the rope's left-to-right order must
        // be kept. Unbalanced ByteString pieces are split at the bottom of this method and each
        // half is pushed.
        if (fragment.isBalanced()) {
            int size = fragment.size();
            int[] minLengths = ByteString.minLengthByDepth;
            // This finds the deepest index whose minimum length fits size. If size lies strictly
            // between minLengths[k] and minLengths[k+1], binarySearch returns -(k+2); the
            // increment gives -(k+1) and the negation minus one gives k. An exact match keeps the
            // index it found.
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            // The shortest length allowed one depth up. A stack top shorter than this cannot sit
            // below the new piece unmerged.
            int nextLength = minLengths[depth + 1];
            Stack stack = (Stack) target;
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < nextLength) {
                int currentLength = minLengths[depth];
                ByteSequence merged = (ByteSequence) stack.pop();
                // Every piece shorter than this depth's minimum is merged first. The popped piece
                // lies to the left of what was popped earlier, so it becomes the left child and
                // the order stays intact.
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < currentLength) {
                    ByteSequence left = (ByteSequence) stack.pop();
                    merged = new ByteString(left, merged);
                }
                // The merged stack pieces go on the left of the new fragment, because they were
                // pushed before it.
                ByteString rope = new ByteString(merged, fragment);
                // The new rope keeps absorbing stack pieces until the piece on top reaches the
                // minimum of the depth above the rope's own depth. This keeps lengths on the stack
                // strictly decreasing from bottom to top.
                while (!stack.isEmpty()) {
                    int[] lengths = ByteString.minLengthByDepth;
                    int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    ropeDepth++;
                    int limit = lengths[ropeDepth];
                    if (((ByteSequence) stack.peek()).size() >= limit) {
                        break;
                    }
                    ByteSequence left = (ByteSequence) stack.pop();
                    rope = new ByteString(left, rope);
                }
                stack.push(rope);
                return;
            }
            // The stack is empty or its top is already long enough, so the fragment goes on
            // unchanged.
            stack.push(fragment);
            return;
        }
        if (!(fragment instanceof ByteString)) {
            String type = String.valueOf(fragment.getClass());
            // 49 is the length of the literal prefix "Has a new type of ByteString been created?
            // Found ", so the builder needs no resizing.
            int capacity = type.length() + 49;
            String message = StringUtils.concat(new StringBuilder(capacity), "Has a new type of ByteString been created? Found ", type);
            throw new IllegalArgumentException(message);
        }
        ByteString byteString = (ByteString) fragment;
        // Left before right, so the pieces reach the stack in reading order.
        pushFragment(byteString.left);
        pushFragment(byteString.right);
    }

    public void hideKeyboard() {
        // target is the view whose window token the keyboard is hidden from. A null view does
        // nothing.
        View view = (View) target;
        
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    /**
     * Shared by every instance. Being volatile, a write from one thread is seen by reads on other
     * threads.
     */
    public static volatile DelegatingAdapter instance = null;
    
    /**
     * Chooses an empty container for target from kind. Any kind not listed below gets a
     * CopyOnWriteArrayList.
     */
    public DelegatingAdapterFragments(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new HashMap();
                break;
            case 12:
                this.target = new AtomicBoolean(false);
                break;
            case 13:
                this.target = EntryMap.create();
                break;
            case 16:
                // The true argument orders entries by access, not by insertion, so each get moves
                // an entry to the end.
                this.target = new LinkedHashMap(0, 0.75F, true);
                break;
            case 21:
                this.target = new Stack();
                break;
            default:
                this.target = new CopyOnWriteArrayList();
        }
    }
    
    /**
     * The steps must run in this order: beginUpdate, then applyUpdate with the adapter's own
     * pendingUpdate, and only then is updated set to true.
     */
    public void finishUpdate() {
        UpdatableAdapter adapter = (UpdatableAdapter) this.target;
        adapter.beginUpdate();
        adapter.applyUpdate(adapter.pendingUpdate);
        adapter.updated = true;
    }

    /**
     * Adds every value to the collection stored under key in the target EntryMap. Each key and
     * value pair is passed to RuntimeSupport.checkNotNullEntry first.
     */
    public void putAll(Object key, Object... values) {
        List<Object> list = Arrays.asList(values);
        // The message lists the values that came with the null key, for example "null key in
        // entry: null=[a, b]".
        if (key == null)
            throw new NullPointerException("null key in entry: null=" + list);

        EntryMap multimap = (EntryMap) target;
        Collection<Object> collection = (Collection) multimap.get(key);
        // The key already has a collection, so the values are appended to it in argument order.
        if (collection != null) {
            for (Object value : list) {
                RuntimeSupport.checkNotNullEntry(key, value);
                collection.add(value);
            }

        } else {
            Iterator<Object> iterator = list.iterator();
            // With no values and no existing collection, nothing is created and the key stays
            // absent.
            if (iterator.hasNext()) {
                collection = EntryCollection.create();
                do {
                    Object value = iterator.next();
                    RuntimeSupport.checkNotNullEntry(key, value);
                    collection.add(value);
                } while (iterator.hasNext());

                // The new collection is stored only after it holds at least one value.
                multimap.put(key, collection);
            }
        }
    }

    /**
     * Keeps only the newest value. Each call replaces the one before.
     */
    @Override
    public void receive(ReceivedValue value) {
        ((AtomicReference) this.target).set(value);
    }
    
    /**
     * Copies each entry into the target HashMap. Values are stored as they are only when their
     * class is a boxed Boolean, Byte, Integer, Long, Float, Double, a String, or an array of one
     * of those.
     */
    public void copyBundleValues(HashMap bundleValuesMap) {
        String key;
        for (Map.Entry entry : (Set<Map.Entry>)bundleValuesMap.entrySet()) {
            Object v1;
            Class<?> clazz;
            key = (String)entry.getKey();
            Object value = entry.getValue();
            HashMap<String, Object> hashMap = (HashMap) target;
            // A null value is kept as a null mapping, so the key is still present.
            if (value == null) {
                hashMap.put(key, null);
                continue;
            }
            clazz = value.getClass();
            // The class must match exactly. Any other class is handled below: primitive arrays are
            // boxed, and anything else is rejected.
            if (clazz != Boolean.class && clazz != Byte.class && clazz != Integer.class && clazz != Long.class && clazz != Float.class && clazz != Double.class && clazz != String.class && clazz != Boolean[].class && clazz != Byte[].class && clazz != Integer[].class && clazz != Long[].class && clazz != Float[].class && clazz != Double[].class && clazz != String[].class) {
                Class<boolean[]> clazz3 = boolean[].class;
                int i = 0;
                // Each primitive array becomes a new wrapper array of the same length. For
                // example, int[]{3, 5} is stored as Integer[]{3, 5}.
                if (clazz == clazz3) {
                    boolean[] arrayOfBoolean = (boolean[])value;
                    Boolean[] arrayOfBoolean1 = new Boolean[arrayOfBoolean.length];
                    while (i < arrayOfBoolean.length) {
                        arrayOfBoolean1[i] = Boolean.valueOf(arrayOfBoolean[i]);
                        i++;
                    }
                    hashMap.put(key, arrayOfBoolean1);
                    continue;
                } 
                if (clazz == byte[].class) {
                    byte[] arrayOfByte = (byte[])value;
                    Byte[] arrayOfByte1 = new Byte[arrayOfByte.length];
                    while (i < arrayOfByte.length) {
                        arrayOfByte1[i] = Byte.valueOf(arrayOfByte[i]);
                        i++;
                    }
                    hashMap.put(key, arrayOfByte1);
                    continue;
                } 
                if (clazz == int[].class) {
                    int[] arrayOfInt = (int[])value;
                    Integer[] arrayOfInteger = new Integer[arrayOfInt.length];
                    while (i < arrayOfInt.length) {
                        arrayOfInteger[i] = Integer.valueOf(arrayOfInt[i]);
                        i++;
                    }
                    hashMap.put(key, arrayOfInteger);
                    continue;
                } 
                if (clazz == long[].class) {
                    long[] arrayOfLong = (long[])value;
                    Long[] arrayOfLong1 = new Long[arrayOfLong.length];
                    while (i < arrayOfLong.length) {
                        arrayOfLong1[i] = Long.valueOf(arrayOfLong[i]);
                        i++;
                    }
                    hashMap.put(key, arrayOfLong1);
                    continue;
                } 
                if (clazz == float[].class) {
                    float[] arrayOfFloat = (float[])value;
                    Float[] arrayOfFloat1 = new Float[arrayOfFloat.length];
                    while (i < arrayOfFloat.length) {
                        arrayOfFloat1[i] = Float.valueOf(arrayOfFloat[i]);
                        i++;
                    }
                    hashMap.put(key, arrayOfFloat1);
                    continue;
                } 
                // Only double[] is left to accept. Any other class, such as char[], short[], Short
                // or a List, throws IllegalArgumentException naming the key and the class.
                if (clazz != double[].class) {
                    StringBuilder stringBuilder1 = new StringBuilder("Key ");
                    stringBuilder1.append(key);
                    stringBuilder1.append("has invalid type ");
                    stringBuilder1.append(clazz);
                    throw new IllegalArgumentException(stringBuilder1.toString());
                } 
                double[] arrayOfDouble = (double[])value;
                Double[] arrayOfDouble1 = new Double[arrayOfDouble.length];
                i = 0;
                while (i < arrayOfDouble.length) {
                    arrayOfDouble1[i] = Double.valueOf(arrayOfDouble[i]);
                    i++;
                }
                hashMap.put(key, arrayOfDouble1);
                continue;
            } 
            v1 = value;
            hashMap.put(key,  v1);
        } 
    }

    /**
     * Reads the settings JSON from the target file. A missing file or unreadable content gives
     * null. The stream is closed on every path.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        String str2;
        try {
            boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
            JSONObject jSONObject = null;
            if (isLoggable) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            try {
                File file = (File) target;
                // A missing file only logs at verbose level and leaves str2 null.
                if (file.exists()) {
                    FileInputStream fileInputStream2 = new FileInputStream(file);
                    try {
                        str2 = StreamUtils.streamToString(fileInputStream2);
                        fileInputStream = fileInputStream2;
                    } catch (Exception exception) {
                        fileInputStream = fileInputStream2;
                        Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
                        str2 = null;
                    }
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                    }
                    str2 = null;
                }

                // Text that is not valid JSON throws here. The catch below logs it, closes the
                // stream and returns null.
                if (str2 != null) {
                    jSONObject = new JSONObject(str2);
                }
                // Closes before returning. fileInputStream is still null when the file did not
                // exist.
                StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
                return jSONObject;
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
            }
        } catch (Throwable th) {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
            throw th;
        }

        StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        return null;
    }

    /**
     * Asks CryptoEngine for str from each named provider in turn and returns the first success.
     */
    @Override
    public Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CryptoEngine helper = (CryptoEngine) target;

        String[] strArr = new String[2];
        strArr[0] = "GmsCore_OpenSSL";
        strArr[1] = "AndroidOpenSSL";

        ArrayList arrayList = new ArrayList();
        // GmsCore_OpenSSL is tried before AndroidOpenSSL. Providers that are not installed are
        // skipped.
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception firstException = null;
        while (it.hasNext()) {
            Provider provider2 = (Provider) it.next();
            try {
                return helper.getInstance(str, provider2);
            } catch (Exception e) {
                if (firstException == null) {
                    firstException = e;
                }
            }
        }
        // When neither provider is installed or both throw, the request is made with a null
        // provider.
        return helper.getInstance(str, null);
    }


    /**
     * Only the first two entries of the target array are checked. It returns true as soon as
     * either supports cls.
     */
    @Override
    public boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((MessageFactoryProvider[])target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the list and returns this builder.
     */
    @Override
    public CopyBuilder b(List list) {
        return this;
    }

    /**
     * Returns the descriptor held in target. None of the builder calls change it.
     */
    @Override
    public Descriptor build() {
        return (SimpleDescriptor) target;
    }

    /**
     * The value is checked but not stored.
     */
    @Override
    public CopyBuilder setKind(int kind) {
        MathUtils.checkEnumParameter(kind, "kind");
        return this;
    }

    @Override
    public CopyBuilder j(DescriptorPart part) {
        return this;
    }

    @Override
    public CopyBuilder setOwner(OwnerDescriptor owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    /**
     * Role 4: target is the file com.crashlytics.settings.json in store's filesDir.
     */
    public DelegatingAdapterFragments(FileStore store) {
        super();
        this.kind = 4;
        this.target = new File((File) store.filesDir, "com.crashlytics.settings.json");
    }
    
    @Override
    public CopyBuilder l() {
        return this;
    }

    @Override
    public CopyBuilder m() {
        return this;
    }

    @Override
    public CopyBuilder n() {
        return this;
    }

    /**
     * A null settings object only logs a warning. Both branches return a completed result of null.
     */
    @Override
    public TaskHandle sendCachedReports(Object o) {
        if ((AppSettings) o == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return FutureUtils.forResult(null);
        } else {
            StartupReportTask task = (StartupReportTask) target;
            // The controller is prepared before the upload is handed the background worker's
            // executor. reportsSent is completed after that.
            CrashReportController.prepare((CrashReportController) task.controller);
            CrashReportController controller = (CrashReportController) task.controller;
            controller.reportUploader.upload(null, (ReportExecutor) controller.backgroundWorker.executor);
            controller.reportsSent.complete(null);
            return FutureUtils.forResult(null);
        }
    }

    /**
     * The ad's callback e may be null, for example before one is set. The click is then dropped.
     */
    @Override
    public void onAdClicked() {
        MediationAdCallback callback = ((PangleAppOpenAd) target).e;
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        MediationAdCallback callback = ((PangleAppOpenAd) target).e;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * onAdOpened runs before the impression is reported on the same callback.
     */
    @Override
    public void onAdShowed() {
        PangleAppOpenAd ad = (PangleAppOpenAd) target;
        MediationAdCallback callback = ad.e;
        if (callback != null) {
            callback.onAdOpened();
            ad.e.reportAdImpression();
        }
    }

    @Override
    public CopyBuilder setAdditionalAnnotations(AnnotationSet additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    /**
     * The view is refreshed only when updateTypeface returns true.
     */
    @Override
    public void onFontLoaded(Typeface typeface) {
        FontHolder fontHolder = (FontHolder) target;
        if (fontHolder.updateTypeface(typeface))
            fontHolder.refresh(false);
    }

    @Override
    public CopyBuilder setVisibility(VisibilityKind visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public CopyBuilder t() {
        return this;
    }

    /**
     * For role 20, the fragment record is added to the default text. Every other role uses only
     * the default.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (kind) {
            case 20:
                FragmentRecord record = (FragmentRecord) target;
                return super.toString() + "{fragment=" + record + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public CopyBuilder u() {
        return this;
    }

    @Override
    public CopyBuilder v(TypeReference type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public CopyBuilder w() {
        return this;
    }

    @Override
    public CopyBuilder setName(SimpleName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public CopyBuilder setModality(int modality) {
        MathUtils.checkEnumParameter(modality, "modality");
        return this;
    }

    @Override
    public CopyBuilder z() {
        return this;
    }

    /**
     * Passes the failure unchanged to the handler held in target.
     */
    @Override
    public void onConnectionFailed(ConnectionFailure failure) {
        ConnectionFailureHandler handler = (ConnectionFailureHandler) target;
        handler.onConnectionFailed(failure);
    }

    @Override
    public void onShown() {}

    /**
     * Closing the ad ends the activity with RESULT_OK.
     */
    @Override
    public void onClosed() {
        AppOpenAdsActivity activity = (AppOpenAdsActivity) target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * The string is ignored. The activity ends with RESULT_OK, the same as onClosed.
     */
    @Override
    public void finishWithResult(String str) {
        AppOpenAdsActivity activity = (AppOpenAdsActivity) target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Uses the first of the two providers that supports cls. If neither does, it throws with the
     * class name added to the message.
     */
    @Override
    public MessageFactory createFactory(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageFactoryProvider provider = ((MessageFactoryProvider[])target)[i];
            if (provider.isSupported(cls))
                return provider.createFactory(cls);
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    /**
     * Returns false and leaves the child untouched unless behavior.s(child) is true.
     */
    @Override
    public boolean swipeDismiss(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        
        if (behavior.s(child)) {
            // A layout direction of 1 is right-to-left.
            boolean isRtl = child.getLayoutDirection() == 1;
            int dir = behavior.d;
            // The child moves left when d is 0 in a right-to-left layout, or when d is 1 in a
            // left-to-right layout, and moves right otherwise. For example, in a left-to-right
            // layout with d 0 and a width of 300, the child moves 300 pixels right.
            boolean isLeft = (dir == 0 && isRtl) || (dir == 1 && !isRtl);
            child.offsetLeftAndRight(isLeft ? -child.getWidth() : child.getWidth());
            child.setAlpha(0.0F);
            return true;
        }

        return false;
    }

    
    /**
     * Delivers one activity result to the fragment recorded at the head of fgmngr.C.
     */
    @Override
    public void onActivityResultDelivered(Object o) {
        LaunchResult activityResult = (LaunchResult) o;
        androidx.fragment.app.r fgmngr = (androidx.fragment.app.r) target;
        // Nothing is pending, so the result is dropped after a warning.
        PendingFragmentResult info = (PendingFragmentResult) fgmngr.C.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        androidx.fragment.app.v store = fgmngr.c;
        String who = info.fragmentWho;
        // The fragment is looked up by its who key. If it is no longer known, the result is
        // dropped.
        Fragment fragment = store.c(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        // The request code comes from the pending record. The result code and data come from the
        // delivered result.
        fragment.onActivityResult(info.requestCode, activityResult.resultCode, activityResult.data);
    }
}
