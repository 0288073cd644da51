/*
 * Immutable pair of a pattern word and whether it is a fixed constant or a $-prefixed variable
 * placeholder.
 */
package com.jalrinix.simplescript;

public class Token {
	public static enum Type {
		constant,
		variable
	}
	
	private final String mstr_lexeme;
	private final Type mcl_type;
	
	public Token(String str_lexeme, Type cl_type) {
		mstr_lexeme = str_lexeme;
		mcl_type = cl_type;
	}

	public String getLexeme() {
		return mstr_lexeme;
	}

	public Type getType() {
		return mcl_type;
	}

	@Override
	public String toString() {
		return "Token [lexeme=" + mstr_lexeme + ", type=" + mcl_type + "]";
	}

}
