/*
 * Interface for anything exposing a single int through getNumber().
 */
package unnamed;

public interface NumberHolder {
	int getNumber();
}
