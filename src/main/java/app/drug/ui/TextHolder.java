/*
 * Mutable holder for a single string, set by the constructor.
 */
package app.drug.ui;

public class TextHolder {
	public String text;

	public TextHolder(String text1) {
		text = text1;
	}
}
