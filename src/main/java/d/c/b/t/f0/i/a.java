/*
 * Declares a class with no fields, methods or declared constructors.
 */
package d.c.b.t.f0.i;

public class a {
}
