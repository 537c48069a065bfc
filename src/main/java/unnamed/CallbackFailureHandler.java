/*
 * Completion handler run when a child of a job finishes. It either passes the wait on to the job's
 * next child or, once no child is left, closes the state's list and finalizes the job.
 */
package unnamed;

public final class CallbackFailureHandler extends CompletionNode {
    public final ChildLink callback;
    public final Object key;
    public final FinishingState request;
    public final JobController job;

    public CallbackFailureHandler(JobController job, FinishingState state, ChildLink childLink, Object obj) {
        this.job = job;
        this.request = state;
        this.callback = childLink;
        this.key = obj;
    }

    @Override // unnamed.CompletionNode
    public final boolean isOnCancelling() {
        return false;
    }

    @Override // unnamed.CompletionNode
    public final void invoke(Throwable th) {
        ChildLink childLink = this.callback;
        JobController job = this.job;
        ChildLink next = JobController.nextChild(childLink);
        FinishingState state = this.request;
        Object obj = this.key;
        // Once the job waits on a later child, that child's completion carries the process on, so
        // nothing more happens here.
        if (next == null || !job.tryWaitForChild(state, next, obj)) {
            state.list.close(new ListMarker(2), 2);
            // The scan is repeated after the list is closed, so a child linked between the first
            // scan and the close is still waited on before the job finalizes.
            ChildLink nextAfterClose = JobController.nextChild(childLink);
            if (nextAfterClose == null || !job.tryWaitForChild(state, nextAfterClose, obj)) {
                job.afterCompletion(job.finalizeState(state, obj));
            }
        }
    }
}
