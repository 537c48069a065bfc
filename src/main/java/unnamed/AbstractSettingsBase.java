/*
 * Abstract base combining BinderStub with AppUpdateService; declares a zero flag constant.
 */
package unnamed;

public abstract class AbstractSettingsBase extends BinderStub implements AppUpdateService {
  public static final int CONTEXT_POINTCUT_DEFAULT_ENABLE_FLAG = 0;
}
