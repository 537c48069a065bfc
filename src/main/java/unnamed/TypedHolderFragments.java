/*
 * Gathers many unrelated roles in one object: an int type fixed at construction and a target
 * object, which each role's methods cast to the class they need, so a method works only on an
 * instance whose constructor stored that kind of target. The int constructor builds target from
 * type, while the other constructors store a given options map, proto output or crash controller.
 * getInstance lazily makes one shared instance of type 0 whose target starts null. Some methods
 * change target in place, as getDeviceStrategy does when it caches its first choice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.eqlibrary.view.MyEditText;
import com.fenvaro.visualizerlib.ui.VisualizerDarkBgActivity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface;

/**
 * The library roles that R8 merged into TypedHolder (HandlerCompat, Flogger, Room migrations,
 * FragmentManager results, webkit prefetch, Crashlytics, protobuf, Toolbar menus, kotlin-reflect).
 * Kept out of the build: see README.
 */
public class TypedHolderFragments implements ResultListener, InstanceProvider, PageListener, ViewSizeProvider, LazyFactory, NeighborSource, TypeSupplier, BufferRewinder, SourceAttacher, PrefetchOperationCallbackBoundaryInterface,
      SessionHandler, TaskContinuation, MenuCallback, InsetsListener
{
   /**
    * Volatile so that the double-checked lock in getInstance hands other threads a fully built
    * instance.
    */
   public static volatile TypedHolderFragments sInstance;
   public static TypedHolderFragments sSecondaryInstance;
   public static final SyncLock LOCK = new SyncLock();
   /**
    * Chosen once at construction; the int constructor switches on it to build target, and toString
    * reads it.
    */
   public final int type;
   /**
    * Each method casts this to the class its role needs, so calling a method whose role does not
    * match the stored object throws ClassCastException.
    */
   public Object target;

   public static TypedHolderFragments getInstance()
   {
      // The first check avoids the lock once the instance exists; the second, inside the lock,
      // stops two threads that both saw null from each making one.
      if (sInstance == null)
      {
         synchronized (TypedHolderFragments.class)
         {
            if (sInstance == null)
            {
               sInstance = new TypedHolderFragments(0, false);
            }
         }
      }

      return sInstance;
   }

   /**
    * Writes one line to standard error: the record's time, the log site, then the message.
    */
   public static void logError(String message, LogRecordData data)
   {
      StringBuilder builder = new StringBuilder();
      // The timestamp is in nanoseconds, so it is cut to milliseconds first; for example
      // 1,500,000,000 ns becomes 1,500 ms, 1.5 s after the epoch.
      Date date = new Date(TimeUnit.NANOSECONDS.toMillis(data.timestampNanos));
      builder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
      builder.append(": logging error [");
      LogSiteInfo logSite = data.logSite;
      // A record without a log site stops the method with IllegalStateException before anything is
      // written.
      if (logSite == null)
      {
         throw new IllegalStateException("cannot request log site information prior to postProcess()");
      }
      PackageUtils.appendLogSite(1, logSite, builder);
      StringBuilder line = builder.append("]: ").append(message);
      System.err.println(line);
      System.err.flush();
   }

   /**
    * Builds target from type: 10 gives a deque, 17 a list, 24 the LinkedHashMap that addMigrations
    * fills, 26 a plain object, and any other type a Handler on the main looper.
    */
   public TypedHolderFragments(int type)
   {
      this.type = type;
      switch (type)
      {
      case 10:
         this.target = new ArrayDeque<>();
         return;
      case 17:
         this.target = new ArrayList<>();
         return;
      case 24:
         this.target = new LinkedHashMap<>();
         return;
      case 26:
         this.target = new Object();
         new Handler(Looper.getMainLooper(), new HandlerCallback(1, this));
         return;
      default:
         {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            if (Build.VERSION.SDK_INT >= 28)
            {
               handler = AsyncHandlers.createAsync(mainLooper);
            }
            else
            {
               // Older releases only offer the async handler through the hidden constructor
               try
               {
                  // The three arguments are the looper, a callback and the async flag; passing
                  // true asks for a handler whose messages are asynchronous.
                  Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                  handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                        .newInstance(mainLooper, null, Boolean.TRUE);
               }
               catch (IllegalAccessException | InstantiationException | NoSuchMethodException e)
               {
                  // When the hidden constructor cannot be found or called, a plain main-looper
                  // Handler is used instead, so only the asynchronous behaviour is lost.
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                  handler = new Handler(mainLooper);
               }
               catch (InvocationTargetException e)
               {
                  // A failure thrown inside the constructor itself is unwrapped: runtime
                  // exceptions and errors are rethrown as they are and a checked cause is wrapped
                  // in RuntimeException, so callers never see InvocationTargetException.
                  Throwable cause = e.getCause();
                  if (cause instanceof RuntimeException)
                  {
                     throw (RuntimeException) cause;
                  }
                  if (cause instanceof Error)
                  {
                     throw (Error) cause;
                  }
                  throw new RuntimeException(cause);
               }
            }
            this.target = handler;
            return;
         }
      }
   }

   public TypedHolderFragments(OptionsBuilder builder)
   {
      this.type = 16;
      // The entries are copied into a new map before being made read-only, so later changes to the
      // builder do not reach this instance.
      this.target = Collections.unmodifiableMap(new HashMap<>(builder.entries));
   }

   public TypedHolderFragments(CodedOutput output)
   {
      this.type = 6;
      ProtoChecks.checkNotNull(output, "output");
      this.target = output;
      // Links both ways: target is the output and output.wrapper points back here, which is what
      // writeMessage passes to the schema.
      output.wrapper = this;
   }

   public TypedHolderFragments(int type, boolean flag)
   {
      this.type = type;
   }

   public TypedHolderFragments(CrashController controller, String name)
   {
      this.type = 8;
      // Keeps the crash controller whose reporter then() uses to send reports.
      this.target = controller;
   }

   @Override
   public void onPageSelected(int position)
   {
   }


   @Override
   public void onReset()
   {
   }

   @Override
   public Object handle(SessionException container)
   {
      // Hands the session exception to the SuspendBlock held in target and returns whatever it
      // returns.
      return ((SuspendBlock) this.target).invoke(container);
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item)
   {
      MultiRoleHandler handler = ((Toolbar) this.target).O;
      return false;
   }

   @Override
   public void onScrollStateChanged(int state)
   {
   }

   @Override
   public void onPageScrolled(int position, float offset)
   {
   }

   /**
    * Turns a map of permission to granted flag into the two arrays that
    * Fragment.onRequestPermissionsResult expects, then delivers them to the fragment recorded as
    * having asked.
    */
   @Override
   public void onResultReceived(Object o)
   {
      Map results = (Map) o;
      // Both arrays come from one map with no change in between, so position i in each refers to
      // the same entry.
      String[] permissions = (String[]) results.keySet().toArray(new String[0]);
      ArrayList granted = new ArrayList<>(results.values());
      int[] grantResults = new int[granted.size()];
      for (int i = 0; i < granted.size(); i++)
      {
         // true becomes 0 and false -1, the values of PERMISSION_GRANTED and PERMISSION_DENIED;
         // for example {CAMERA=true, RECORD_AUDIO=false} gives [0, -1].
         grantResults[i] = ((Boolean) granted.get(i)).booleanValue() ? 0 : -1;
      }

      androidx.fragment.app.r manager = (androidx.fragment.app.r) this.target;
      LaunchedFragment launched = (LaunchedFragment) manager.C.pollFirst();
      // With no recorded request the result is logged and dropped rather than delivered.
      if (launched == null)
      {
         Log.w("FragmentManager", "No permissions were requested for " + this);
         return;
      }
      String who = launched.who;
      Fragment fragment = manager.c.c(who);
      // When the recorded who no longer finds a fragment, the result is likewise logged and
      // dropped.
      if (fragment == null)
      {
         Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
         return;
      }
      fragment.onRequestPermissionsResult(launched.requestCode, permissions, grantResults);
   }

   @Override
   public Object get()
   {
      // A new ContextComponent is made on each call around the Context held in the AtomicHolder.
      Context context = (Context) ((AtomicHolder) this.target).value;
      return new ContextComponent(context);
   }

   @Override
   public String[] getSupportedFeatures()
   {
      return new String[]{"PREFETCH_WITH_CALLBACK_RESULT_V1"};
   }

   @Override
   public Object provide()
   {
      // Unpacks the seven providers held in the TooltipHolder and passes them in
      // AssembledComponent's argument order, which differs from the order they are read here.
      TooltipHolder holder = (TooltipHolder) this.target;
      ComponentProvider contextSource = (ComponentProvider) holder.contextSource;
      OptionalProvider bounds = (OptionalProvider) holder.bounds;
      OptionalProvider location = (OptionalProvider) holder.location;
      ComponentProvider tooltipView = (ComponentProvider) holder.tooltipView;
      ComponentProvider messageView = (ComponentProvider) holder.messageView;
      ComponentProvider layoutParams = (ComponentProvider) holder.layoutParams;
      ReceiverHolder tmpLocation = (ReceiverHolder) holder.tmpLocation;
      return new AssembledComponent(contextSource, tooltipView, messageView, layoutParams, bounds, location, tmpLocation);
   }

   /**
    * Lists the registry entries of a class's direct supertypes; each supertype's declaration is
    * taken back to its original and looked up with registry.len only when it is a ClassModel.
    */
   @Override
   public Iterable neighbors(Object o)
   {
      TypeClassifier current = (ClassModel) o;
      ChildRegistry registry = (ChildRegistry) this.target;
      ParamChecks.checkNotNullParameter(registry, "this$0");
      Collection supertypes = current.getTypeConstructor().getSupertypes();
      ParamChecks.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
      Iterable iterable = (Iterable) supertypes;
      ArrayList list = new ArrayList<>();
      for (TypeRef supertype : (Iterable<TypeRef>) iterable)
      {
         TypeClassifier descriptor = supertype.getConstructor().getDeclarationDescriptor();
         ChildEntry entry = null;
         TypeClassifier original;
         if (descriptor != null)
         {
            original = descriptor.getOriginal();
         }
         else
         {
            original = null;
         }
         ClassModel classModel;
         // A null classifier or one that is not a ClassModel fails instanceof, so that supertype
         // adds nothing; a class with no supertypes gives an empty list.
         if (original instanceof ClassModel)
         {
            classModel = (ClassModel) original;
         }
         else
         {
            classModel = null;
         }
         if (classModel != null)
         {
            entry = registry.len(classModel);
         }
         if (entry != null)
         {
            list.add(entry);
         }
      }
      return list;
   }

   /**
    * Files each migration in a two-level table keyed by start version, then by end version in a
    * TreeMap so the ends stay sorted; for example adding 1→2, 1→3 and another 1→2 leaves start 1
    * holding ends 2 and 3, with 2 being the later one after a warning.
    */
   public void addMigrations(SchemaMigration... migrations)
   {
      ParamChecks.checkNotNullParameter(migrations, "migrations");
      for (SchemaMigration migration : migrations)
      {
         int startVersion = migration.startVersion;
         LinkedHashMap migrationsByStart = (LinkedHashMap) this.target;
         Integer key = startVersion;
         Object existing = migrationsByStart.get(key);
         // The first migration from a start version creates that version's inner map.
         if (existing == null)
         {
            existing = new TreeMap<>();
            migrationsByStart.put(key, existing);
         }
         TreeMap byEnd = (TreeMap) existing;
         int endVersion = migration.endVersion;
         if (byEnd.containsKey(endVersion))
         {
            Log.w("ROOM", "Overriding migration " + byEnd.get(Integer.valueOf(endVersion)) + " with " + migration);
         }
         byEnd.put(endVersion, migration);
      }
   }

   @Override
   public Type getType()
   {
      return (Type) target;
   }

   @Override
   public Object rewindAndGet()
   {
      // Resetting the position to 0 lets the same buffer be read again from its start; the cast to
      // Buffer binds the call to Buffer.position(int), since ByteBuffer only overrides it from
      // Java 9.
      ByteBuffer buffer = (ByteBuffer) this.target;
      ((Buffer) buffer).position(0);
      return buffer;
   }

   @Override
   public Object attach(EventSource source)
   {
      // The listener holds the same handle that is returned, so events from the source reach it.
      SourceHandle handle = new SourceHandle(source);
      source.addListener(new HandleListener(handle));
      return handle;
   }

   @Override
   public TaskHandle then(Object o)
   {
      // With null settings no reports are sent and a task already completed with null is returned;
      // otherwise the app-exception logging and the report sending are combined with
      // TaskUtils.whenAll.
      if ((RemoteAppSettings) o == null)
      {
         Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
         return TaskUtils.forResult(null);
      }
      CrashReporter reporter = ((CrashController) target).reporter;
      return TaskUtils.whenAll((List) Arrays.asList(new PendingTask[]{CrashReporter.logAppExceptionEvents(reporter),
            reporter.reportingCoordinator.sendReports(null, (WorkerQueue) reporter.workers.commonWorker)}));
   }

   @Override
   public void onFailure(int type, String message, int errorCode)
   {
      if (type != 1)
      {
         new PrefetchNetworkError(message, 3);
         return;
      }
      new PrefetchFailure(message, 3);
   }

   @Override
   public void onResult(int result)
   {
      // 0 needs nothing, 1 is a duplicate request, and any other value throws
      // IllegalArgumentException.
      if (result != 0)
      {
         if (result != 1)
         {
            throw new IllegalArgumentException("Given type isn't defined.");
         }
         new PrefetchFailure("Duplicate prefetch request", 3);
         return;
      }
   }

   @Override
   public void onSuccess()
   {
      ((PrefetchListener) target).getClass();
   }

   /**
    * Picks a strategy from the device manufacturer once and caches it in target, so later calls
    * return the same object; five known names map to BrandRomStrategy kinds 1 to 5, and any other
    * maker gets kind 0.
    */
   public RomStrategy getDeviceStrategy()
   {
      RomStrategy strategy = (RomStrategy) this.target;
      if (strategy != null)
      {
         return strategy;
      }
      String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
      if (TextUtils.equals(manufacturer, "huawei"))
      {
         this.target = new BrandRomStrategy(1);
      }
      else if (TextUtils.equals(manufacturer, "xiaomi"))
      {
         this.target = new BrandRomStrategy(5);
      }
      else if (TextUtils.equals(manufacturer, "oppo"))
      {
         this.target = new BrandRomStrategy(2);
      }
      else if (TextUtils.equals(manufacturer, "vivo"))
      {
         this.target = new BrandRomStrategy(4);
      }
      else if (TextUtils.equals(manufacturer, "smartisan"))
      {
         this.target = new BrandRomStrategy(3);
      }
      else
      {
         this.target = new BrandRomStrategy(0);
      }
      return (RomStrategy) this.target;
   }

   @Override
   public void onMenuModeChange(MenuModel menu)
   {
      Toolbar toolbar = (Toolbar) this.target;
      OverflowMenuPresenter presenter = toolbar.a.t;
      // Providers are asked to prepare the menu only when there is no presenter or its overflow
      // menu is not showing; each provider must be a FragmentMenuProvider or the cast throws.
      if (presenter == null || !presenter.isOverflowMenuShowing())
      {
         // Iterating a copy-on-write list means providers added or removed during the loop cause
         // no ConcurrentModificationException.
         for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.G.b)
         {
            ((FragmentMenuProvider) provider).host.onPrepareMenu(menu);
         }
      }

      // The change is passed on to O whether or not the providers were asked, but only when O is
      // set.
      MultiRoleHandler handler = toolbar.O;
      if (handler != null)
      {
         handler.onMenuModeChange(menu);
      }
   }

   /**
    * When a child exists at index it is first passed to recyclerView.r and its running animation
    * is cleared; removeViewAt then runs whether or not a child was found.
    */
   public void removeItemAt(int index)
   {
      RecyclerView recyclerView = (RecyclerView) this.target;
      View child = recyclerView.getChildAt(index);
      if (child != null)
      {
         recyclerView.r(child);
         child.clearAnimation();
      }

      recyclerView.removeViewAt(index);
   }

   @Override
   public String toString()
   {
      // Type 27 adds the held fragment to Object's default text; every other type returns that
      // text alone.
      switch (type)
      {
      case 27:
         return super.toString() + "{fragment=" + (HostFragment) target + "}";
      default:
         return super.toString();
      }
   }

   /**
    * Writes the message as a protobuf group: a start tag with wire type 3, the fields through the
    * schema into the output's wrapper, then an end tag with wire type 4 under the same field
    * number.
    */
   public void writeMessage(int fieldNumber, Object o, WriteSchema schema) throws IOException
   {
      MessageBase message = (MessageBase) o;
      CodedOutput output = (CodedOutput) this.target;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }
}
