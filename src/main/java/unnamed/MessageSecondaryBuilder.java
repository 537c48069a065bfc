/*
 * Builder for MessageSecondary that starts from its default instance and adds no setters.
 */
package unnamed;

public final class MessageSecondaryBuilder extends AbstractBuilder implements MessageLite {

    public MessageSecondaryBuilder(byte[] data) {
        super(MessageSecondary.getDefaultInstance());
    }
}
