/*
 * A single class plays many unrelated roles, and an integer kind and an untyped payload decide
 * which one. Each constructor sets the kind and stores the object that role works on, and each
 * interface method casts that payload to its role's type and delegates to it, so calling a method
 * whose role does not match the payload fails with a ClassCastException. Two static accessors hand
 * out shared instances. getInstance builds a kind 0 with no payload, while getLazyInstance builds
 * a kind 1 whose ConcurrentHashMap payload records the service connections that bindServiceTracked
 * adds and unbindSafely removes.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.ads.mediation.pangle.renderer.PangleInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvaro.equalizer10.GuideActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.NoSuchPaddingException;

/**
 * The library roles that R8 merged into ObjectWrapper (Play services connections, Glide, OkHttp,
 * Tink, ProfileInstaller, Pangle, AppBarLayout...). Kept out of the build: see README.
 */
public class ObjectWrapperFragments implements InsetsListener, ProviderSource, AssetFetcherSource, ResourceConverter, ResponseCallback, AnalyticsEventListener, InstallDiagnostics, LockHandle, KeyProvider, PermissionCallback, TypefaceCallback, ActivityResultListener, ValueHolder, PAGInterstitialAdInteractionListener, InstanceProvider, ChildBoundsCallback, AdCallback {
   /**
    * Created once by getInstance under the class lock; its kind 0 leaves the payload null.
    */
   public static ObjectWrapper defaultInstance;
   /**
    * Volatile, so the double-checked creation in getLazyInstance never lets another thread see a
    * half-built instance.
    */
   public static volatile ObjectWrapper lazyInstance;
   public static final InstanceOptions defaultOptions = new InstanceOptions(0, 0, 0, false, false);
   public static final Object instanceLock = new Object();
   public int kind;
   public Object payload;

   /**
    * The first null check skips the lock once the instance exists, and the second, inside the
    * lock, stops two racing threads from each creating one. Kind 1 gives the instance a
    * ConcurrentHashMap payload, so the returned object can track service bindings.
    */
   public static ObjectWrapper getLazyInstance() {
      if (lazyInstance == null) {
         Object lock = instanceLock;
         synchronized (lock) {
            if (lazyInstance == null) {
               lazyInstance = new ObjectWrapperFragments(1);
            }
         }
      }

      // Reads the volatile field once into a local, so the check and the return see the same
      // object.
      ObjectWrapper instance = lazyInstance;
      Checks.notNull(instance);
      return instance;
   }

   /**
    * Synchronized on the class, so a single null check is enough; kind 0 falls to the
    * constructor's default branch and gets no payload.
    */
   public static synchronized ObjectWrapper getInstance() {
      if (defaultInstance == null) {
         defaultInstance = new ObjectWrapperFragments(0);
      }
      return defaultInstance;
   }

   /**
    * The payload is a FragmentManager. pollFirst takes the oldest pending request and removes it
    * from queue C even when its fragment is no longer in the store. The fragment is looked up by
    * its who key, and then gets the request code plus the result fields a and b.
    */
   @Override
	public void onFragmentResult(Object o) {
		ActivityResult activityResult = (ActivityResult)o;
		final androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager)payload;
		
		PendingFragmentRequest pollFirst = (PendingFragmentRequest) fragmentManager.C.pollFirst();
		if (pollFirst == null) {
			Log.w("FragmentManager", "No IntentSenders were started for " + this);
			return;
		}
		final String targetWho = pollFirst.who;
		final androidx.fragment.app.FragmentStore fragmentStore = fragmentManager.c;
		final Fragment fragmentA = fragmentStore.c(targetWho);
		if (fragmentA == null) {
			Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + targetWho);
			return;
		}
		fragmentA.onActivityResult(pollFirst.requestCode, activityResult.a, activityResult.b);
	}

	/**
	 * The payload is an AppBarLayout. Insets are kept only when it fits system windows, otherwise
	 * null is stored. Only a change updates the stored insets, redraw flag and layout, so repeated
	 * equal insets cost nothing. The incoming insets are returned untouched so they still reach
	 * child views.
	 */
	@Override
	public InsetsSnapshot onApplyWindowInsets(final View view, final InsetsSnapshot insets) {
		final AppBarLayout appBarLayout = (AppBarLayout) payload;
		WeakHashMap registry = ViewSupport.registry;
		InsetsSnapshot newInsets;
		if (appBarLayout.getFitsSystemWindows()) {
			newInsets = insets;
		} else {
			newInsets = null;
		}
		if (!Objects.equals(appBarLayout.g, newInsets)) {
			appBarLayout.g = newInsets;
			appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
			appBarLayout.requestLayout();
		}
		return insets;
	}

    public boolean bindServiceTracked(Context context, String s, Intent intent, ServiceConnection connection, int flags, Executor executor) {
       ComponentName component = intent.getComponent();
       if (component != null) {
          String packageName = component.getPackageName();
          "com.google.android.gms".equals(packageName);

          // A package that is not installed throws NameNotFoundException, which is swallowed so
          // the bind is still tried.
          try {
             // refuse to bind into a package that is in the stopped state
             if ((PackageManagers.from(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
             }
          } catch (PackageManager.NameNotFoundException e) {
          }
       }

       // UntrackedConnection instances bypass the map entirely, so unbindSafely later unbinds them
       // directly.
       boolean untracked = connection instanceof UntrackedConnection;
       boolean bound;
       if (untracked) {
          if (executor == null) {
             executor = null;
          }

          // The executor overload of bindService exists only from API 29, so older devices, or
          // calls without an executor, use the three-argument form.
          if (Build.VERSION.SDK_INT >= 29 && executor != null) {
             bound = context.bindService(intent, flags, executor, connection);
          } else {
             bound = context.bindService(intent, connection, flags);
          }
       } else {
          ConcurrentHashMap connections = (ConcurrentHashMap)payload;
          // The connection is stored as its own key and value. A different but equal object
          // already stored triggers a warning, but the bind still goes ahead.
          ServiceConnection existing = (ServiceConnection)connections.putIfAbsent(connection, connection);
          if (existing != null && connection != existing) {
             Log.w(
                "ConnectionTracker",
                String.format(
                   "Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, s, intent.getAction()
                )
             );
          }

          if (executor == null) {
             executor = null;
          }

          // The labelled block lets the API 29 path skip the older call. Any throw removes the map
          // entry before rethrowing, so a bind that blew up leaves nothing tracked.
          boolean result;
          bindCall: {
             try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                   result = context.bindService(intent, flags, executor, connection);
                   break bindCall;
                }

                result = context.bindService(intent, connection, flags);
             } catch (Throwable e) {
                connections.remove(connection, connection);
                throw e;
             }
          }

          bound = result;
          // A refused bind is also forgotten, so the map only ever holds connections that actually
          // bound.
          if (!result) {
             connections.remove(connection, connection);
             return false;
          }
       }

       return bound;
    }

	@Override
	public void applyTypeface(Typeface typeface) {
		final TypefaceTarget target = (TypefaceTarget) payload;
		if (target.updateTypeface(typeface)) {
			target.refresh(false);
		}
	}

    /**
     * Connections that are untracked or absent from the map are unbound as given, ignoring the
     * exceptions unbindService throws for unknown connections. A tracked one is unbound through
     * the stored instance, which may be a different but equal object, and the finally block drops
     * its entry even if unbinding throws something else.
     */
    public void unbindSafely(Context context, ServiceConnection connection) {
       boolean untracked;
       if (connection instanceof UntrackedConnection) {
          untracked = true;
       } else {
          untracked = false;
       }

       if (untracked || !((ConcurrentHashMap)payload).containsKey(connection)) {
          try {
             context.unbindService(connection);
          } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
          }
       } else {
          ConcurrentHashMap connections = (ConcurrentHashMap)payload;
          // unbind the connection that was actually registered, then always forget it
          try {
             ServiceConnection tracked = (ServiceConnection)connections.get(connection);

             try {
                context.unbindService(tracked);
             } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
             }
          } finally {
             connections.remove(connection);
          }
       }

    }

	/**
	 * The first switch names the code. Codes 6, 7 and 8 break out of the labelled block and the
	 * rest break the switch, which ends up in the same place. A code with no case, such as 9, logs
	 * an empty string. For example, code 7 becomes RESULT_IO_EXCEPTION and goes to Log.e with the
	 * serializable as its cause, while code 1 becomes RESULT_INSTALL_SUCCESS and goes to Log.d.
	 * Every path then stores the code on the receiver.
	 */
	@Override
	public void onInstallResult(final int code, final Serializable serializable) {
		String s = "";
		report: {
			describe: {
				switch (code) {
					case 6: {
						s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
						break describe;
					}
					case 7: {
						s = "RESULT_IO_EXCEPTION";
						break describe;
					}
					case 10: {
						s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
						break;
					}
					case 8: {
						s = "RESULT_PARSE_EXCEPTION";
						break describe;
					}
					case 1: {
						s = "RESULT_INSTALL_SUCCESS";
						break;
					}
					case 2: {
						s = "RESULT_ALREADY_INSTALLED";
						break;
					}
					case 3: {
						s = "RESULT_UNSUPPORTED_ART_VERSION";
						break;
					}
					case 4: {
						s = "RESULT_NOT_WRITABLE";
						break;
					}
					case 5: {
						s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
						break;
					}
					case 11: {
						s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
						break;
					}
				}
			}
			// failure codes are logged as errors together with their cause
			switch (code) {
				case 6:
				case 7:
				case 8: {
					Log.e("ProfileInstaller", s, (Throwable) serializable);
					break report;
				}
			}
			Log.d("ProfileInstaller", s);
		}
		((ProfileInstallReceiver) payload).setResultCode(code);
	}

    /**
     * Scans the entries in insertion order and returns the first handler whose registered type is
     * the given class or a supertype of it, or null if none matches. An entry for Object placed
     * first would therefore catch every class, so the order in which entries are added matters.
     */
    public synchronized TypeHandler findHandlerFor(Class type) {
       int size = ((ArrayList)payload).size();

       for(int i = 0; i < size; ++i) {
          TypeHandlerEntry entry = (TypeHandlerEntry)((ArrayList)payload).get(i);
          if (entry.type.isAssignableFrom(type)) {
             return entry.handler;
          }
       }

       return null;
    }

	/**
	 * Kind 15 wraps the value of an AtomicHolder, and every other kind assumes a
	 * ScopedServiceSource payload. Each call builds a new wrapper.
	 */
	@Override
	public Object get() {
		
		switch (kind) {
			case 15: {
				return new Provider2Wrapper(
						((Provider2) ((AtomicHolder) payload).value));
			}
			
			default: {
				ScopedService service;
				service = (ScopedService) ((ScopedServiceSource) payload).get();
		
				ScopedServiceWrapper wrapper;
				wrapper = new ScopedServiceWrapper(service);
		
				return wrapper;
			}
		}
	}

	/**
	 * Nothing is logged when the "clx" origin or the "_ae" event is blocked, or when the bundle
	 * holds any blocked parameter key. Otherwise the caller's bundle itself gets "_r" set to 1
	 * before it is sent.
	 */
	@Override
	public void logAdEvent(final Bundle bundle) {
		final EventLoggerImpl logger = (EventLoggerImpl) (EventLogger) payload;
		if (!EventFilters.blockedOrigins.contains("clx") && !EventFilters.blockedEvents.contains("_ae")) {
			final IndexedList blockedParams = EventFilters.blockedParams;
			final int size = blockedParams.size;
			// the event is only forwarded when it carries none of the blocked parameters
			for (int i = 0; i < size; i++) {
				if (bundle.containsKey((String) blockedParams.get(i))) {
					return;
				}
			}
			bundle.putLong("_r", 1L);
			logger.sink.logEvent("clx", "_ae", bundle);
		}
	}

	/**
	 * A null decoder yields null; otherwise the result wraps it lazily with the Resources held in
	 * the payload.
	 */
	@Override
	public LoadedResource createWrapper(LoadedResource aDecoder, Options options) {
		if (aDecoder == null) {
			return null;
		}
		return new LazyDrawableResource((Resources) payload, aDecoder);
	}

	@Override
	public void logCompressedProfile() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	/**
	 * The item's end edge includes its right margin, e.g. a decorated right of 300 plus a margin
	 * of 8 gives 308.
	 */
	@Override
	public int getItemEndEdge(final View view) {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getDecoratedRight(view) + ((ItemLayoutParams) view.getLayoutParams()).rightMargin;
	}

	/**
	 * The usable end is the width minus right padding, e.g. 1080 minus 24 gives 1056.
	 */
	@Override
	public int getParentEnd() {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getWidth() - ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getPaddingRight();
	}

	@Override
	public int getItemStartEdge(final View view) {
		// The item's start edge includes its left margin, e.g. a decorated left of 40 minus a
		// margin of 8 gives 32.
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getDecoratedLeft(view) - ((ItemLayoutParams) view.getLayoutParams()).leftMargin;
	}

	@Override
	public View getChildAt(final int i) {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getChildAt(i);
	}

	@Override
	public int getPaddingStart() {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) payload).getPaddingLeft();
	}

	/**
	 * Ignores the payload and uses the asset manager it is passed.
	 */
	@Override
	public AssetFetcher createFetcher(final AssetManager assetManager, final String s) {
		return new AssetPathFetcher(assetManager, s, 0);
	}

	@Override
	public ServiceRequestOwner2 createLoader(final LoaderRegistry registry) {
		// The payload AssetManager feeds the loader, and this object is handed along as its
		// fetcher source.
		return new AssetUriModelLoader((AssetManager) payload, 0, this);
	}

    @Override
    public void onComplete() {
    }

    @Override
    public Object getValue() {
       return payload;
    }

	/**
	 * The Pangle callbacks reach the mediation callback e only once one is set; before that they
	 * are silently dropped.
	 */
	@Override
	public void onAdDismissed() {
		final MediationAdCallback interstitialAdCallback = ((PangleInterstitialAd) payload).e;
		if (interstitialAdCallback != null) {
			interstitialAdCallback.onAdClosed();
		}
	}
	
	@Override
	public void onAdClicked() {
		final MediationAdCallback interstitialAdCallback = ((PangleInterstitialAd) payload).e;
		if (interstitialAdCallback != null) {
			interstitialAdCallback.reportAdClicked();
		}
	}
	
	@Override
	public void onAdShowed() {
		final PangleInterstitialAd pangleInterstitialAd = (PangleInterstitialAd) payload;
		final MediationAdCallback interstitialAdCallback = pangleInterstitialAd.e;
		if (interstitialAdCallback != null) {
			interstitialAdCallback.onAdOpened();
			// Opened is reported before the impression, and both only when a callback is set.
			pangleInterstitialAd.e.reportAdImpression();
		}
	}
	
	/**
	 * The payload is a ReentrantLock, so each lock must be matched by an unlock on the same
	 * thread.
	 */
	@Override
	public void lock() {
		((ReentrantLock) payload).lock();
	}
	
	@Override
	public void unlock() {
		((ReentrantLock) payload).unlock();
	}

    /**
     * Kind 13 attaches a text watcher and installs a shared editable factory. The factory is
     * created once with double-checked locking on its own lock. A failed class lookup is
     * swallowed, leaving watcherClass unset, but the factory is still published.
     */
    public ObjectWrapperFragments(EditText editText) {
       super();
       this.kind = 13;
       EditTextHelperState state = new EditTextHelperState();
       state.editText = editText;
       InputTextWatcher watcher = new InputTextWatcher(editText);
       state.watcher = watcher;
       editText.addTextChangedListener(watcher);
       if (WatcherEditableFactory.instance == null) {
          Object lock = WatcherEditableFactory.lock;
          synchronized(lock) {
             if (WatcherEditableFactory.instance == null) {
                WatcherEditableFactory factory = new WatcherEditableFactory();

                try {
                   WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                } catch (Throwable e) {
                }

                WatcherEditableFactory.instance = factory;
             }
          }
       }

       editText.setEditableFactory(WatcherEditableFactory.instance);
       payload = state;
	}

    /**
     * Only kinds 1, 6, 26 and 27 get an empty container; any other kind, such as 0 from
     * getInstance, keeps a null payload.
     */
    public ObjectWrapperFragments(int type) {
	    kind = type;
	    switch (type) {
	       case 1:
	          payload = new ConcurrentHashMap();
	          break;
	       case 6:
	          payload = new TaskQueue();
	          break;
	       case 26:		    
	          payload = new ArrayList();
	          break;
	       case 27:
	          payload = new LinkedHashSet();
	          break;
	       default:
	    }
	 }

    public ObjectWrapperFragments(int type, Object value) {
	    super();
	    kind = type;
	    payload = value;
	 }

    /**
     * Kind 8 holds an idle connection pool on the shared task scheduler, sized by maxIdle and
     * keepAlive.
     */
    public ObjectWrapperFragments(int maxIdle, long keepAlive) {
	    super();
	    kind = 8;
	    Intrinsics.g(TimeUnit.MINUTES, "timeUnit");
	    IdleConnectionPool pool = new IdleConnectionPool(TaskScheduler.shared, maxIdle, keepAlive);
	    payload = pool;
	 }

    /**
     * Kind 29 uses the API 30 keyboard controller where available and a delegating adapter on
     * older systems.
     */
    public ObjectWrapperFragments(View view) {
	    super();
	    kind = 29;
	    if (Build.VERSION.SDK_INT >= 30) {
	       KeyboardControllerApi30 controller = new KeyboardControllerApi30(22, view);
	       controller.view = view;
	       payload = controller;
	    } else {
	       payload = new DelegatingAdapter(22, view);
	    }

	 }

    /**
     * Kind 19 picks the API 25 content holder where available, otherwise the fallback built with
     * tag 2.
     */
    public ObjectWrapperFragments(Uri contentUri, ClipDescription description, Uri linkUri) {
	    super();
	    kind = 19;
	    if (Build.VERSION.SDK_INT >= 25) {
	       payload = new ContentInfoApi25(contentUri, description, linkUri);
	    } else {
	       payload = new ContentInfoFallback(2, contentUri, description, linkUri);
	    }

	 }

   /**
    * CollectionInfo.obtain takes the hierarchical flag before the selection mode, so the arguments
    * are reordered here; the result is wrapped as kind 2.
    */
   public static ObjectWrapper createCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
      return new ObjectWrapperFragments(
         2,
         AccessibilityNodeInfo.CollectionInfo.obtain(
            rowCount,
            columnCount,
            hierarchical,
            selectionMode
         )
      );
   }

   /**
    * The continuation held in the payload is resumed once on each path that does not throw. A
    * successful response with a body resumes with that body. A successful one with a null body
    * resumes with a MissingValueException naming the declaring class and method taken from the
    * request's CallInvocation tag, and a missing tag throws instead. A failed response resumes
    * with a ProtocolException wrapping it.
    */
   @Override
   public void completeResponse(ApiCall call, ApiResponse response) {
      Intrinsics.h(call, "call");
      boolean success = ((RawResponse) response.raw).isSuccessful();
      final SuspendContinuation continuation = (SuspendContinuation) this.payload;
      if (success) {
         Object body = response.body;
         if (body == null) {
            HttpRequest request = call.request();
            request.getClass();
            Object tag = CallInvocation.class.cast(request.tags.get(CallInvocation.class));
            if (tag == null) {
               MissingValueException missing = new MissingValueException();
               Intrinsics.E(Intrinsics.class.getName(), missing);
               throw missing;
            }

            CallInvocation invocation = (CallInvocation) tag;
            StringBuilder sb = new StringBuilder();
            sb.append("Response from ");
            Method method2 = invocation.method;
            Class clazz = method2.getDeclaringClass();
            if (clazz == null) {
               String nullMessage = "method.declaringClass".concat(" must not be null");
               IllegalStateException exception = new IllegalStateException(nullMessage);
               Intrinsics.E(Intrinsics.class.getName(), exception);
               throw exception;
            }

            sb.append(clazz.getName()).append('.').append(method2.getName());
            sb.append(" was null but response body type was declared as non-null");
            String message = sb.toString();
            continuation.resumeWith(ResultKt.createFailure(new MissingValueException(message)));
         } else {
            continuation.resumeWith(body);
         }
      } else {
         continuation.resumeWith(ResultKt.createFailure(new ProtocolException(response)));
      }
   }

   /**
    * Hands the transport error to the waiting continuation as a failure result.
    */
   @Override
   public void failResponse(ApiCall call, Throwable e) {
      Intrinsics.h(call, "call");
      FailureResult li = ResultKt.createFailure(e);
      SuspendContinuation continuation = (SuspendContinuation) payload;
      continuation.resumeWith(li);
   }

   /**
    * Delegates to the payload CipherFactory, passing null as its second argument.
    */
   @Override
   public Object createCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
      CipherFactory factory = (CipherFactory)payload;
      return factory.create(name, null);
   }
}
