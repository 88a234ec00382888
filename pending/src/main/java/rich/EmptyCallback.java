/*
 * A SimpleListener implementation that adds no fields or methods.
 */
package rich;

public class EmptyCallback implements SimpleListener {
}
