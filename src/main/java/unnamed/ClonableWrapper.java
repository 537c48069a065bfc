/*
 * MessageBuilder over a Message that returns that message as its MessageSource and clones itself
 * through copyBuilder.
 */
package unnamed;

public final class ClonableWrapper extends MessageBuilder implements MessageSource {
   @Override
   public final Message getMessage() {
      return this.message;
   }

   @Override
   public final Object clone() {
      return this.copyBuilder();
   }

   public ClonableWrapper(Message clonable) {
      super(clonable);
   }
}
