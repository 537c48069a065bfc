/*
 * Callback with a single method that receives a completed Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface CompletionListener2
{
    void onComplete(Task result);
}
