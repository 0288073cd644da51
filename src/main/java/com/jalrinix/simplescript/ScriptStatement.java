/*
 * Parses a space-separated pattern into constant words and $-prefixed variable words, then tests
 * input lines against it and extracts the variable words as typed values. fromLine must run first.
 * match compares word counts and constant words by position. resolveVariables reads the words at
 * variable positions, so it expects a line that already matched.
 */
package com.jalrinix.simplescript;

import com.jalrinix.lang.BTLangUtil;

import java.util.ArrayList;
import java.util.List;

public class ScriptStatement {
	private List<Token> mcla_tokens = new ArrayList<Token>();
	private String mstr_statementSrc;
	/**
	 * Word count of the pattern, which equals the token count because every split word becomes one
	 * token.
	 */
	private int mi_wsNGram;
	
	public void fromLine(String str_line) {
		mcla_tokens.clear();
		mstr_statementSrc = str_line;
		parse(mstr_statementSrc);
	}
	
	private void parse(String str_src) {
		String[] lstra_temp = str_src.split(" ");
		mi_wsNGram = lstra_temp.length;
		for (String lstr_temp : lstra_temp) {
			Token lcl_t = null;
			if (lstr_temp.startsWith("$")) {
				lcl_t = new Token(lstr_temp, Token.Type.variable);
			} else {
				lcl_t = new Token(lstr_temp, Token.Type.constant);
			}
			if (lcl_t != null) {
				mcla_tokens.add(lcl_t);
			}
		}
	}
	
	public Object[] resolveVariables(String str_test) {
		String[] lstra_temp = str_test.split(" ");
		List<Object> lcla_vars = new ArrayList<Object>();
		for (int li_index = 0; li_index < mcla_tokens.size(); li_index++) {
			Token lcl_t = mcla_tokens.get(li_index);
			switch(lcl_t.getType()) {
			case variable:
				// Each variable word is tested as int, then float, then real, in that order, and
				// otherwise kept as the raw String.
				String lstr_temp = lstra_temp[li_index];
				if (BTLangUtil.isInt(lstr_temp)) {
					lcla_vars.add(Integer.valueOf(lstr_temp));
				} else if (BTLangUtil.isFloat(lstr_temp)) {
					lcla_vars.add(Float.valueOf(lstr_temp));
				} else if (BTLangUtil.isReal(lstr_temp)) {
					lcla_vars.add(Double.valueOf(lstr_temp));
				} else {
					lcla_vars.add(lstr_temp);
				}
				break;
			default:
				break;
				
			}
		}
		return lcla_vars.toArray();
	}
	
	public boolean match(String str_test) {
		String[] lstra_temp = str_test.split(" ");
		// Rejecting differing word counts first also keeps the index into lstra_temp within bounds
		// in the loop below.
		if (lstra_temp.length != mi_wsNGram) {
			return false;
		}
		for (int li_index = 0; li_index < mcla_tokens.size(); li_index++) {
			Token lcl_t = mcla_tokens.get(li_index);
			String lstr_temp = lstra_temp[li_index];
			switch(lcl_t.getType()) {
			// Only constants must match exactly; variable positions accept any word.
			case constant:
				if (!lcl_t.getLexeme().equals(lstr_temp)) {
					return false;
				}
				break;
			default:
				break;
				
			}
		}
		return true;
	}
	
	public int getWhiteSpaceNGram() {
		return mi_wsNGram;
	}

	@Override
	public String toString() {
		return "ScriptStatement [tokens=" + mcla_tokens + ", statementSrc="
				+ mstr_statementSrc + ", wsNGram=" + mi_wsNGram + "]";
	}
	
}
