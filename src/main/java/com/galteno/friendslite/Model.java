/*
 * Holds a row's name and its checked flag. Both are set once, and only the name can be read.
 */
package com.galteno.friendslite;

/**
 * A row of MyList: a game's name and whether the row is checked.
 */
public class Model {

	private String name;
	private boolean selected;

	public Model(String name, boolean selected) {
		this.name = name;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}
}
