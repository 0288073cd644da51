package com.jalrinix.strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BTStringUtils {
	/**
	 * regexFind
	 * 
	 * This function will run regex on the string.
	 * 
	 * @param str_temp
	 * @param str_regex
	 * @return true if the regex is found in the string; false on an empty or invalid regex
	 */
	public static boolean regexFind(String str_temp, String str_regex) {
		// Checked before compiling, because an empty pattern would match every string.
		if (str_regex.length() == 0) {
			// no regex to match
			return false;
		}
		// An invalid pattern throws PatternSyntaxException, caught below so the result is false.
		try {
			Pattern lcl_p = Pattern.compile(str_regex);
			Matcher lcl_match = lcl_p.matcher(str_temp);

			// find looks for the pattern anywhere in the string, not a whole-string match.
			return lcl_match.find();
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * checkOccurenceInString
	 * 
	 * Returns true if any member of the checks are found in the given string.
	 * Count of occurrences does not matter.
	 * 
	 * @param str_temp
	 * @param stra_checks
	 */
	public static boolean checkOccurenceInString(String str_temp, String... stra_checks) {
		// With no checks given, the result is false.
		for (String lstr_check : stra_checks) {
			if (str_temp.indexOf(lstr_check) != -1) {
				return true;
			}
		}
		return false;
	}


	public static boolean contains(String str_a, String str_testSeq) {
		if (str_a.indexOf(str_testSeq) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Counts UTF-16 chars, so a supplementary code point cannot be counted with one char.
	 */
	public static int countCharInString(char c_char, String str_data) {
		int li_count = 0;
		for (int li_index = 0; li_index < str_data.length(); li_index++) {
			if (str_data.charAt(li_index) == c_char) {
				li_count++;
			}
		}
		return li_count;
	}
	
	/**
	 * Creating array of strings is a pain :/
	 * 
	 * @param stra_v
	 */
	public static String[] asArray(String... stra_v) {
		return stra_v;
	}

}
