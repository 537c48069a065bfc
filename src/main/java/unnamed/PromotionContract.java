/*
 * Declares no members of its own; it only extends c21.
 */
package unnamed;

public interface PromotionContract extends c21 {}
