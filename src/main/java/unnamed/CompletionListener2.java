package unnamed;

public interface CompletionListener2
{
    /**
     * Receives the task's result when it completes.
     */
    void onComplete(TaskResult result);
}
