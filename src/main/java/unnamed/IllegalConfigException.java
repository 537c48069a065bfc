package unnamed;

/** The application gives the maker's library a setting it cannot work with. */
public class IllegalConfigException extends RuntimeException {
    public IllegalConfigException(String message) {
        super(message);
    }
}
