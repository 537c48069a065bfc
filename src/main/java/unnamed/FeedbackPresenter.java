package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

/** What the feedback form sends through: one batch is the attached files and the text. */
public final class FeedbackPresenter
{
   public final net.fenvaro.android.xmlparser.feedback.FeedbackUploader uploader;

   public FeedbackPresenter(net.fenvaro.android.xmlparser.feedback.FeedbackUploader uploader)
   {
      this.uploader = uploader;
   }

   /**
    * Returns the future at once. One callable per item goes to the task executor, then a single
    * send task on the result executor collects them. An empty list still runs the send task.
    * (The build had merged this into TypedHolder as its apply.)
    */
   public Object apply(Object o)
   {
      RateParams params = (RateParams) o;
      net.fenvaro.android.xmlparser.feedback.FeedbackUploader uploader = this.uploader;
      List items = (List) params.first;
      String message = (String) params.second;
      // Throws NullPointerException here if the presenter has no uploader.
      uploader.getClass();
      ResultFuture future = new ResultFuture();
      synchronized (uploader)
      {
         // Clears an earlier cancellation so it cannot abort this new batch.
         if (uploader.cancelled.get())
         {
            uploader.cancelled.set(false);
         }
      }
      ExecutorCompletionService service = new ExecutorCompletionService<>((ExecutorService) uploader.executors.taskExecutor);
      for (String item : (List<String>) items)
      {
         service.submit(new FeedbackCallable(uploader, 0, item));
      }
      ((ExecutorService) uploader.executors.resultExecutor).execute(
            new net.fenvaro.android.xmlparser.feedback.FeedbackSendTask(uploader, items, service, future, message));
      return future;
   }
}
