/*
 * A serializable holder whose three public strings are set in the constructor and can be read or
 * replaced directly afterwards.
 */
package app.drug.ui;

import java.io.Serializable;

/** Holds three String values. */
public class StringTriple implements Serializable {
	public String first;
	public String second;
	public String third;

	public StringTriple(String first, String second, String third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
