package unnamed;

/**
 * Turns an input string into a Resolution chosen by the implementation.
 */
public interface Resolver {
    Resolution resolve(String input);
}
